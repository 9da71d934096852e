package play.core.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Base class for proxies which communicate with a binder service.
 */
public class BinderProxy implements IInterface
{
  public BinderProxy(IBinder binder, String interfaceDescriptor) {
    this.binder = binder;
    this.interfaceDescriptor = interfaceDescriptor;
  }

  /**
   * Gets a parcel which has been initialized to contain the interface descriptor of the service; it
   * is then only necessary to write parcelable contents.
   */
  public final Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    // The token must come first, because the receiving stub checks it before reading any
    // arguments.
    parcel.writeInterfaceToken(interfaceDescriptor);
    return parcel;
  }

  /**
   * Transacts a {@link Parcel} as a oneway invocation.
   */
  public final void transactOneway(int method, Parcel requestParcel) {
    // The request parcel is always recycled, even if transact throws, so callers must not touch it
    // afterwards.
    try {
      try {
        // One-way with no reply parcel, so this returns without waiting and no result comes back.
        binder.transact(method, requestParcel, null, IBinder.FLAG_ONEWAY);
      } finally {
        requestParcel.recycle();
      }
    } catch (Throwable thrown) {
      // RemoteException is rethrown unchecked, so callers need not declare it.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /** Rethrows any throwable, checked or not, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At the call site T is inferred as an unchecked type, so checked throwables pass the
    // compiler. The return type lets callers write throw.
    throw (T) thrown;
  }

  public final IBinder binder;
  public final String interfaceDescriptor;
}
