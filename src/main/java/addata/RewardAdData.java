/*
 * Rewarded ads shown over an activity; the final show only calls the subclass's bindAd.
 */
package addata;

import android.app.Activity;

import ads.AdType;

public abstract class RewardAdData extends AdData {
    public RewardAdData(AdType sdk) {
        super(sdk);
    }

    public abstract void bindAd(Activity activity);

    public final void show(Activity activity) {
        bindAd(activity);
    }
}
