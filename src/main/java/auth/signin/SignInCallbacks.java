/*
 * Binder interface through which a sign-in response is handed to the app.
 */
package auth.signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onSignInResponse(SignInResponse signInResponse);
}
