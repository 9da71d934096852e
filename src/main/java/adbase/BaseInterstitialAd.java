/*
 * Base for interstitial adapters; InterstitialAdData.show calls the subclass's bindAd.
 */
package adbase;

import addata.InterstitialAdData;
import ads.AdType;

public abstract class BaseInterstitialAd extends InterstitialAdData {
    public BaseInterstitialAd(AdType sdk) {
        super(sdk);
    }
}
