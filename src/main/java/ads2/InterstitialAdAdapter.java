/*
 * Wraps a loaded interstitial for the BaseInterstitialAd contract. bindAd shows the stored ad in
 * the activity and attaches a full-screen callback: the shown event becomes the base class's
 * onAdImpression, and dismissal becomes the listener's onAdDismissed. releaseAd clears that
 * callback so the ad no longer calls back into this adapter. InterstitialLoadCallback sets the ad
 * when a load succeeds.
 */
package ads2;

import android.app.Activity;

import adbase.AdEventListener;
import adbase.BaseInterstitialAd;

import ads.AdType;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdAdapter extends BaseInterstitialAd {
    public InterstitialAdAdapter(AdType adType) {
        super(adType);
        Intrinsics.checkNotNullParameter(adType, "sdk");
    }

    @Override
    public void bindAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Object ad = getAd();
        // A null ad or one of another type makes both bindAd and releaseAd no-ops.
        if (!(ad instanceof InterstitialAd)) {
            ad = null;
        }
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Dismissal is reported only when a listener has been set.
                    AdEventListener listener = InterstitialAdAdapter.this.getListener();
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    InterstitialAdAdapter.this.onAdImpression();
                }
            });
        }
    }

    @Override
    public void releaseAd() {
        Object ad = getAd();
        if (!(ad instanceof InterstitialAd)) {
            ad = null;
        }
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
    }
}
