/*
 * Client-side binder proxy for the sign-in service interface. signIn writes the request and then
 * the callbacks into a parcel obtained from zaa() and sends it. The receiving side must read them
 * in that same order.
 */
package auth.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class SignInServiceProxy extends zaa {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    // Sends the request with the callbacks as transaction 12.
    public final void signIn(SignInRequest signInRequest, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel data = zaa();
        zac.zab(data, signInRequest);
        zac.zac(data, signInCallbacks);
        zac(12, data);
    }
}
