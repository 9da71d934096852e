/*
 * Base for native adapters; NativeAdData.render calls the subclass's bindAd, and onAdClicked stays
 * empty unless overridden.
 */
package adbase;

import addata.NativeAdData;
import ads.AdType;

public abstract class BaseNativeAd extends NativeAdData {
    public BaseNativeAd(AdType sdk) {
        super(sdk);
    }

    /** Clicks are left to the network; the app counts none. */
    public void onAdClicked() {
    }
}
