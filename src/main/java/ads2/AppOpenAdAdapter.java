package ads2;

import android.app.Activity;

import adbase.AdEventListener;
import adbase.BaseAppOpenAd;

import ads.AdType;

import i7.i_2;

import yd.l_2;

public final class AppOpenAdAdapter extends BaseAppOpenAd {
    public AppOpenAdAdapter(AdType adType) {
        super(adType);
        l_2.f(adType, "sdk");
    }

    public static final void onAdLoaded$lambda$0(AppOpenAdAdapter appOpenAdAdapter, a8.b_2 rewardItem) {
        l_2.f(appOpenAdAdapter, "this$0");
        l_2.f(rewardItem, "it");
        appOpenAdAdapter.onRewardEarned();
    }

    @Override
    public void bindAd(Activity activity) {
        l_2.f(activity, "activity");
        Object ad = getAd();
        // An absent ad, or one of another type, becomes null, which turns this method into a
        // no-op.
        if (!(ad instanceof a8.c_2)) {
            ad = null;
        }
        a8.c_2 loadedAd = (a8.c_2) ad;
        if (loadedAd != null) {
            AppOpenAdAdapter appOpenAdAdapter = this;
            // The lambda calls onRewardEarned on this adapter whenever it is invoked.
            loadedAd.d(activity, rewardItem -> onAdLoaded$lambda$0(appOpenAdAdapter, rewardItem));
            loadedAd.c(new i_2() {
                @Override
                public void b() {
                    super.b();
                    // Dismissal is forwarded only if a listener is set when it fires.
                    AdEventListener listener = AppOpenAdAdapter.this.getListener();
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void e() {
                    super.e();
                    AppOpenAdAdapter.this.onAdImpression();
                }
            });
        }
    }

    @Override
    public void bindListener() {
        Object ad = getAd();
        if (!(ad instanceof a8.c_2)) {
            ad = null;
        }
        a8.c_2 loadedAd = (a8.c_2) ad;
        if (loadedAd != null) {
            // Passes null where bindAd passes its callback object.
            loadedAd.c(null);
        }
    }
}
