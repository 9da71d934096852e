package auth.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import u8.b_2;
import u8.c_2;

/**
 * The descriptor passed to super must equal the remote interface name, or incoming transactions
 * will not match this stub.
 */
public abstract class SignInCallbacksStub extends b_2 implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is delivered; the other known transactions are read and dropped.
    @Override
    public final boolean D2(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3:
                // Dropped transactions still read their arguments in the order they were written,
                // even though the values are discarded.
                h8.b_2 result = c_2.a(data, h8.b_2.CREATOR);
                SignInResult signInResult = c_2.a(data, SignInResult.CREATOR);
                break;
            case 4:
                Status status = c_2.a(data, Status.CREATOR);
                break;
            case 6:
                Status status2 = c_2.a(data, Status.CREATOR);
                break;
            case 7:
                Status status3 = c_2.a(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = c_2.a(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                onSignInResponse(c_2.a(data, SignInResponse.CREATOR));
                break;
            case 9:
                ScopeTokenResult scopeTokenResult = c_2.a(data, ScopeTokenResult.CREATOR);
                break;
            // Unknown codes return false and write no reply.
            default:
                return false;
        }
        // Every recognised code, dropped ones included, gets a no-exception reply.
        reply.writeNoException();
        return true;
    }
}
