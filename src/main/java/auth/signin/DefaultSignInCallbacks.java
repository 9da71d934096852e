package auth.signin;

/**
 * Concrete callbacks for callers that need no handling of the sign-in response.
 */
public class DefaultSignInCallbacks extends SignInCallbacksStub {
    // Ignores the response by default.
    @Override
    public void onSignInResponse(SignInResponse signInResponse) {
    }
}
