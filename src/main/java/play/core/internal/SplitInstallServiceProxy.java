/*
 * Writes the arguments of startInstall into a request parcel in a fixed order and sends it as
 * transaction 2 without waiting.
 */
package play.core.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/**
 * Sends SplitInstallService calls one-way over the binder; results arrive through the callback.
 */
public final class SplitInstallServiceProxy extends BinderProxy implements SplitInstallService {

  public SplitInstallServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
  }

  @Override
  public final void startInstall(String packageName, List modules, Bundle params,
      SplitInstallCallback callback) {
    Parcel parcel = obtainRequestParcel();
    // The order, package name, module list, flagged params and then callback binder, must match
    // what the service reads.
    parcel.writeString(packageName);
    parcel.writeTypedList(modules);
    ParcelHelper.writeParcelable(parcel, params);
    ParcelHelper.writeStrongInterface(parcel, callback);
    // Codes start at 2, as in SplitInstallCallbackStub.
    transactOneway(2, parcel);
  }
}
