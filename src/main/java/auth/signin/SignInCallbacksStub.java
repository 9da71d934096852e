/*
 * Receives incoming binder transactions for the sign-in callback interface and turns transaction 8
 * into a call to onSignInResponse. Subclasses only have to implement that one method. zaa switches
 * on the transaction code, passes the data parcel to zac.zaa once for each CREATOR listed for that
 * code, and writes a no-exception reply.
 */
package auth.signin;

import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class SignInCallbacksStub extends zab implements SignInCallbacks {
    public SignInCallbacksStub() {
        // The descriptor string must match the one the remote caller uses for this interface.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is delivered; the other known transactions are read and dropped.
    @Override
    public final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3:
                zac.zaa(data, ConnectionResult.CREATOR);
                zac.zaa(data, SignInResult.CREATOR);
                break;
            case 4:
                zac.zaa(data, Status.CREATOR);
                break;
            case 6:
                zac.zaa(data, Status.CREATOR);
                break;
            case 7:
                zac.zaa(data, Status.CREATOR);
                zac.zaa(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                onSignInResponse((SignInResponse) zac.zaa(data, SignInResponse.CREATOR));
                break;
            case 9:
                zac.zaa(data, ScopeTokenResult.CREATOR);
                break;
            default:
                // Unknown codes return false without writing a reply, so the transaction is
                // reported as not handled.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
