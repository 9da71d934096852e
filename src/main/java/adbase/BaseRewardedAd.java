/*
 * Base for rewarded adapters: RewardAdData.show calls bindAd, and onRewardEarned forwards to the
 * listener field inherited from AdData.
 */
package adbase;

import addata.RewardAdData;
import ads.AdType;

public abstract class BaseRewardedAd extends RewardAdData {
    public BaseRewardedAd(AdType sdk) {
        super(sdk);
    }

    /** The user earned the reward: the listener hears onRewarded. */
    public void onRewardEarned() {
        // When no listener is set, the reward is not reported anywhere.
        if (listener != null) {
            listener.onRewarded();
        }
    }
}
