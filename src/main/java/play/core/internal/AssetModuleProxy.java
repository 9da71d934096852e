/*
 * Client-side binder proxy that turns each AssetModuleService call into a oneway transaction.
 * Every method takes a parcel from obtainRequestParcel, which already holds the interface token.
 * It writes its arguments in a fixed order (pack name, then bundles or a typed list, then the
 * callback binder) and hands the parcel to transactOneway with a fixed code, and that helper
 * recycles the parcel. No reply parcel is used, so the caller returns at once and any result
 * reaches it only through the callback.
 */
package play.core.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class AssetModuleProxy extends BinderProxy implements AssetModuleService {

  public AssetModuleProxy(IBinder binder) {
    // This descriptor is written as the token of every request, so it must equal the one the
    // receiving stub enforces.
    super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
  }

  @Override
  public final void getPackStates(
      String packName, Bundle appAssetPackIds, Bundle packTokens, AssetModuleCallback callback)  {
    // The receiver decodes by position, so the write order here and the code passed below must
    // both match its dispatch; swapping two bundle writes would silently swap their meaning.
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelHelper.writeParcelable(parcel, appAssetPackIds);
    ParcelHelper.writeParcelable(parcel, packTokens);
    ParcelHelper.writeStrongInterface(parcel, callback);
    transactOneway(7, parcel);
  }

  @Override
  public final void removePack(
      String appPackName, Bundle packTokens, AssetModuleCallback callback) {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(appPackName);
    ParcelHelper.writeParcelable(parcel, packTokens);
    ParcelHelper.writeStrongInterface(parcel, callback);
    transactOneway(10, parcel);
  }

  @Override
  public final void cancelDownload(
      String packName, Bundle packTokens, Bundle packIds, AssetModuleCallback callback) {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelHelper.writeParcelable(parcel, packTokens);
    ParcelHelper.writeParcelable(parcel, packIds);
    ParcelHelper.writeStrongInterface(parcel, callback);
    transactOneway(6, parcel);
  }

  @Override
  public final void getChunkFileDescriptor(
      String packName, Bundle extraSessionParam, Bundle packTokens, AssetModuleCallback callback) {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelHelper.writeParcelable(parcel, extraSessionParam);
    ParcelHelper.writeParcelable(parcel, packTokens);
    ParcelHelper.writeStrongInterface(parcel, callback);
    transactOneway(9, parcel);
  }

  @Override
  public final void notifyChunkTransferred(
      String packName, Bundle packTokens, Bundle packIds, AssetModuleCallback callback) {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelHelper.writeParcelable(parcel, packTokens);
    ParcelHelper.writeParcelable(parcel, packIds);
    ParcelHelper.writeStrongInterface(parcel, callback);
    transactOneway(11, parcel);
  }

  @Override
  public final void startDownload(
      String packName, List packTokens, Bundle packIds, AssetModuleCallback callback) {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    // Tokens travel as a typed list here instead of one parcelable, so the receiver must read them
    // with the matching typed-list call.
    parcel.writeTypedList(packTokens);
    ParcelHelper.writeParcelable(parcel, packIds);
    ParcelHelper.writeStrongInterface(parcel, callback);
    transactOneway(14, parcel);
  }

  @Override
  public final void requestDownloadInfo(
      String packName, Bundle packTokens, AssetModuleCallback callback) {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelHelper.writeParcelable(parcel, packTokens);
    ParcelHelper.writeStrongInterface(parcel, callback);
    transactOneway(5, parcel);
  }

}
