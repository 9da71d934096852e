/*
 * Splash ad data; it adds nothing to AdData, and BaseAppOpenAd extends it.
 */
package addata;

import ads.AdType;

public abstract class SplashAdData extends AdData {
    public SplashAdData(AdType sdk) {
        super(sdk);
    }
}
