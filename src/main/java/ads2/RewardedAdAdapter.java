/*
 * Wraps a loaded rewarded ad for the BaseRewardedAd contract. bindAd shows the stored ad in an
 * activity and turns the SDK's earned-reward event into the base class's onRewardEarned. releaseAd
 * clears the ad's full-screen callback. RewardedLoadCallback stores the ad after a successful
 * load.
 */
package ads2;

import android.app.Activity;

import adbase.BaseRewardedAd;

import ads.AdType;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdAdapter extends BaseRewardedAd {
    public RewardedAdAdapter(AdType adType) {
        super(adType);
        Intrinsics.checkNotNullParameter(adType, "sdk");
    }

    /**
     * Static bridge called by the show lambda. The reward item is only null-checked; its amount
     * and type are not passed on.
     */
    public static final void onUserEarnedReward(RewardedAdAdapter adapter, RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(rewardItem, "it");
        adapter.onRewardEarned();
    }

    @Override
    public void bindAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Object ad = getAd();
        if (!(ad instanceof RewardedAd)) {
            ad = null;
        }
        RewardedAd loadedAd = (RewardedAd) ad;
        if (loadedAd != null) {
            loadedAd.show(activity, rewardItem -> onUserEarnedReward(this, rewardItem));
        }
    }

    @Override
    public void releaseAd() {
        // An absent ad, or one of another type, makes this a no-op. Otherwise the full-screen
        // callback is cleared.
        Object ad = getAd();
        if (!(ad instanceof RewardedAd)) {
            ad = null;
        }
        RewardedAd rewardedAd = (RewardedAd) ad;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
        }
    }
}
