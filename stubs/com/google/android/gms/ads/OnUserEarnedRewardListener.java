// Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served at a version this
// code compiles against): only the members the app calls; it makes no network call.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
