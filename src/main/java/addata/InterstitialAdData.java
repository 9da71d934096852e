/*
 * Interstitial ads shown over an activity; show is final and only calls the subclass's bindAd.
 */
package addata;

import android.app.Activity;

import ads.AdType;

public abstract class InterstitialAdData extends AdData {
    public InterstitialAdData(AdType sdk) {
        super(sdk);
    }

    public abstract void bindAd(Activity activity);

    public final void show(Activity activity) {
        bindAd(activity);
    }
}
