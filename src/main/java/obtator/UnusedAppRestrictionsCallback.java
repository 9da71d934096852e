/*
 * Binder interface for a callback object. Stub.asInterface turns an IBinder into an
 * UnusedAppRestrictionsCallback: it returns the local object when the binder is in this process
 * and implements the interface, and otherwise wraps the binder in a Proxy.
 */
package obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {
        public static UnusedAppRestrictionsCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            // A local object that was not registered under this descriptor, or one of another
            // type, also falls back to a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof UnusedAppRestrictionsCallback)) {
                return new Proxy(obj);
            }
            return (UnusedAppRestrictionsCallback) queryLocalInterface;
        }

        /**
         * Only keeps the remote binder and returns it from asBinder. The interface declares no
         * calls, so there is nothing to transact.
         */
        public static class Proxy implements UnusedAppRestrictionsCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
