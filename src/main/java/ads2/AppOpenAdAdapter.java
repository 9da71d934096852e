/*
 * Wraps a loaded app-open ad for the BaseAppOpenAd contract. bindAd shows the stored ad in the
 * given activity and attaches a full-screen callback that reports the impression when the ad shows
 * and the dismissal to the listener. releaseAd detaches that callback so the ad stops calling back
 * into this adapter.
 */
package ads2;

import android.app.Activity;

import adbase.AdEventListener;
import adbase.BaseAppOpenAd;

import ads.AdType;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdAdapter extends BaseAppOpenAd {
    public AppOpenAdAdapter(AdType adType) {
        super(adType);
        Intrinsics.checkNotNullParameter(adType, "sdk");
    }

    @Override
    public void bindAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Object ad = getAd();
        // Anything that is not an AppOpenAd, including no ad at all, counts as absent, so bindAd
        // then does nothing.
        if (!(ad instanceof AppOpenAd)) {
            ad = null;
        }
        AppOpenAd loadedAd = (AppOpenAd) ad;
        if (loadedAd != null) {
            loadedAd.show(activity);
            loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // The listener may be unset, in which case the dismissal goes unreported.
                    AdEventListener listener = AppOpenAdAdapter.this.getListener();
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AppOpenAdAdapter.this.onAdImpression();
                }
            });
        }
    }

    @Override
    public void releaseAd() {
        Object ad = getAd();
        if (!(ad instanceof AppOpenAd)) {
            ad = null;
        }
        AppOpenAd loadedAd = (AppOpenAd) ad;
        if (loadedAd != null) {
            loadedAd.setFullScreenContentCallback(null);
        }
    }
}
