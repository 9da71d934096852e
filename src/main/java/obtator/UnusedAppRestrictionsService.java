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
            // Codes 1 through 16777215 are the call range, and each must carry this interface's
            // token before any data is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            }
            // 1598968902 lies above 16777215, so the descriptor query is answered without a token
            // check.
            if (code != 1598968902) {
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
