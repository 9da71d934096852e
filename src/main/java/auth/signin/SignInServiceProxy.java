package auth.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import u8.a_2;
import u8.c_2;

/**
 * The descriptor must match the remote sign-in service interface.
 */
public final class SignInServiceProxy extends a_2 {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    // Sends the request with the callbacks as transaction 12.
    public final void signIn(SignInRequest signInRequest, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel data = I();
        // The request is written before the callbacks, and the service side expects that order.
        c_2.b(data, signInRequest);
        c_2.c(data, signInCallbacks);
        P0(12, data);
    }
}
