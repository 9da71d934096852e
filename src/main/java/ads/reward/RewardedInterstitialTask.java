package ads.reward;

import android.content.Context;

import com.google.android.gms.internal.ads.a80;
import com.google.android.gms.internal.ads.ob0;

import i7.f_2;

/**
 * Runs one rewarded interstitial load with the fields captured at construction.
 */
public final class RewardedInterstitialTask implements Runnable {
    public final AdLoader callback;
    public final Context context;
    public final f_2 request;
    public final String adUnitId;

    public RewardedInterstitialTask(Context context, String adUnitId, f_2 request, AdLoader callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        final String adUnitId = this.adUnitId;
        final f_2 adManagerAdRequest = this.request;
        final AdLoader adLoadCallback = this.callback;
        // An IllegalStateException from the load is reported under "RewardedInterstitialAd.load"
        // rather than rethrown, so run() does not throw it.
        try {
            (new ob0(context, adUnitId)).d(adManagerAdRequest.a(), adLoadCallback);
        } catch (IllegalStateException e) {
            a80.c(context).a(e, "RewardedInterstitialAd.load");
        }
    }
}
