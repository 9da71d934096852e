package play.core.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for server classes. Provides support for registration and conversion to interface.
 */
public class RemoteStub extends Binder implements IInterface {

  /** Creates a stub with a given interface descriptor. */
  public RemoteStub(String interfaceDescriptor) {
    // Lets queryLocalInterface return this object to same-process callers using the same
    // descriptor.
    attachInterface(this, interfaceDescriptor);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are outside the call range and go to Binder's built-in handling. Call
    // codes must carry a matching interface token, or enforceInterface throws SecurityException.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(code, data, reply, flags);
  }

  /** Dispatches protocol-specific transactions. */
  public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    throw null;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

}
