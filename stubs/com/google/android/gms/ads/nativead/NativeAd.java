// Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served at a version this
// code compiles against): only the members the app calls; it makes no network call.
package com.google.android.gms.ads.nativead;

/** A plain ad whose assets are placeholders; the app's own template renders them. */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * Releases nothing; the SDK frees the ad's resources here.
     */
    public void destroy() {
    }
}
