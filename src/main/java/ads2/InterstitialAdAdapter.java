package ads2;

import android.app.Activity;

import adbase.AdEventListener;
import adbase.BaseInterstitialAd;

import ads.AdType;

import i7.i_2;

import t7.a_2;

import yd.l_2;

public final class InterstitialAdAdapter extends BaseInterstitialAd {
    public InterstitialAdAdapter(AdType adType) {
        super(adType);
        l_2.f(adType, "sdk");
    }

    @Override
    public void bindAd(Activity activity) {
        l_2.f(activity, "activity");
        // An absent ad, or one of another type, becomes null, which turns this method into a
        // no-op.
        Object ad = getAd();
        if (!(ad instanceof a_2)) {
            ad = null;
        }
        a_2 interstitialAd = (a_2) ad;
        if (interstitialAd != null) {
            interstitialAd.e(activity);
            interstitialAd.c(new i_2() {
                @Override
                public void b() {
                    super.b();
                    // Dismissal is forwarded only if a listener is set when it fires. The
                    // impression goes to the adapter itself.
                    AdEventListener listener = InterstitialAdAdapter.this.getListener();
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void e() {
                    super.e();
                    InterstitialAdAdapter.this.onAdImpression();
                }
            });
        }
    }

    @Override
    public void bindListener() {
        Object ad = getAd();
        if (!(ad instanceof a_2)) {
            ad = null;
        }
        a_2 interstitialAd = (a_2) ad;
        if (interstitialAd != null) {
            // Passes null where bindAd passes its callback object.
            interstitialAd.c((i_2) null);
        }
    }
}
