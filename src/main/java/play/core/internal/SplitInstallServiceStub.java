package play.core.internal;

import android.os.IBinder;
import android.os.IInterface;

/** Server class to construct a proxy for communication with the server binder. */
public abstract class SplitInstallServiceStub extends RemoteStub implements SplitInstallService {

  protected SplitInstallServiceStub() {
    super(null);
  }

  /** Gets the service interface of a binder, wrapping it in a proxy if it is not local. */
  public static SplitInstallService asInterface(IBinder binder) {
    // A null binder yields null rather than a proxy.
    if (binder == null) {
      return null;
    } else {
      String descriptor = "com.google.android.play.core.splitinstall.protocol.ISplitInstallService";
      // A non-null result means the service lives in this process, so it is used directly.
      // Otherwise calls go through a proxy over the binder.
      IInterface iinterface = binder.queryLocalInterface(descriptor);
      return (iinterface instanceof SplitInstallService)
        ? (SplitInstallService) iinterface
        : new SplitInstallServiceProxy(binder);
    }
  }

}
