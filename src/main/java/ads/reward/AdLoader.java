package ads.reward;

import i7.d_2;

/**
 * Callback type for rewarded interstitial loads. It adds nothing to its base.
 */
public abstract class AdLoader extends d_2<RewardedInterstitial> {
}
