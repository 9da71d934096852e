/*
 * Base for app-open adapters: a SplashAdData whose network is fixed at construction, with an
 * abstract bindAd(Activity).
 */
package adbase;

import android.app.Activity;

import addata.SplashAdData;
import ads.AdType;

public abstract class BaseAppOpenAd extends SplashAdData {
    public BaseAppOpenAd(AdType sdk) {
        super(sdk);
    }

    public abstract void bindAd(Activity activity);
}
