package ads2;

import adbase.BaseRewardedAd;

import ads.AdType;

import k7.a_2;

import yd.l_2;

public final class RewardedAdAdapter extends BaseRewardedAd {
    public RewardedAdAdapter(AdType adType) {
        super(adType);
        l_2.f(adType, "sdk");
    }

    @Override
    public void bindListener() {
        // An absent ad, or one of another type, makes this a no-op. Otherwise null is passed to c.
        Object ad = getAd();
        if (!(ad instanceof a_2)) {
            ad = null;
        }
        a_2 rewardedAd = (a_2) ad;
        if (rewardedAd != null) {
            rewardedAd.c(null);
        }
    }
}
