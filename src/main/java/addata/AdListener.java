/*
 * AdData.onAdImpression calls onLoaded and BaseRewardedAd.onRewardEarned calls onRewarded, so an
 * implementer hears impressions and rewards through these two methods.
 */
package addata;

import adbase.AdEventListener;

/**
 * Hears what happens to a cached ad (the cache's entry) or to a shown one (the caller's listener).
 * Every method does nothing unless overridden.
 */
public interface AdListener extends AdEventListener {
    default void onLoaded() {
    }

    default void onAutoDestroy() {
    }

    default void onAutoDestroySorted() {
    }

    default void onError(int code) {
    }

    default void onAdOpened() {
    }

    default void onAdClosed() {
    }

    default void onRewarded() {
    }

    /** A dismissed full-screen ad is a closed one. */
    @Override
    default void onAdDismissed() {
        // An implementer that overrides onAdClosed hears both closes and dismissals; overriding
        // onAdDismissed itself breaks that link.
        onAdClosed();
    }
}
