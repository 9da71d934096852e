package obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsService extends IInterface {
    void registerCallback(UnusedAppRestrictionsCallback unusedAppRestrictionsCallback);

    /**
     * Incoming side of the service. Subclasses implement registerCallback, which is transaction
     * code 1.
     */
    abstract class Stub extends Binder implements UnusedAppRestrictionsService {
        public Stub() {
            attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes FIRST_CALL_TRANSACTION through LAST_CALL_TRANSACTION are the call range, and
            // each must carry this interface's token before any data is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            }
            // INTERFACE_TRANSACTION lies above LAST_CALL_TRANSACTION, so the descriptor query is
            // answered without a token check.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                if (code != 1) {
                    return super.onTransact(code, data, reply, flags);
                }
                // A null binder in the parcel reaches registerCallback as null.
                registerCallback(UnusedAppRestrictionsCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            }
            reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
