/*
 * Receives split-install callbacks over binder and turns each transaction code into one
 * SplitInstallCallback call. RemoteStub.onTransact checks the interface token first, so data is
 * positioned at the arguments when dispatchTransaction runs. Codes 2 to 5 read an int startId and
 * then a bundle, codes 6 and 8 to 13 read one bundle, and code 7 reads a typed list of bundles.
 */
package play.core.internal;

import android.os.Bundle;
import android.os.Parcel;

/** Server class to construct a proxy for communication with the server binder. */
public abstract class SplitInstallCallbackStub extends RemoteStub implements SplitInstallCallback {

  public SplitInstallCallbackStub() {
    // Senders must write this same descriptor as their token, or enforceInterface in RemoteStub
    // rejects the call.
    super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
  }

  @Override
  public final boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply,
      int flags) {
    switch (transactionCode) {
      case 2:
        onStartInstall(data.readInt(), (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      case 3:
        onInstallStatus(data.readInt(), (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      case 4:
        onDeferredInstall(data.readInt(), (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      case 5:
        onCancelInstall(data.readInt(), (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      case 6:
        onCompleteUpdate((Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      case 7:
        onGetSessionStates(data.createTypedArrayList(Bundle.CREATOR));
        break;

      case 8:
        onUninstall((Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      case 9:
        onSplitFileReady((Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      case 10:
        onLanguagesInstalled((Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      case 11:
        onCancelFailed((Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;
      case 12:
        onNotifyStatus((Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;
      case 13:
        onNotifyError((Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR));
        break;

      default:
    // Unknown codes return false so binder reports the transaction as unhandled.
    return false;
    }
    return true;
  }

}
