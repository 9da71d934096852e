// Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served at a version this
// code compiles against): only the members the app calls; it makes no network call.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
