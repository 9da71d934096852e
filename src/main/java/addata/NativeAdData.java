/*
 * Native ads drawn into a caller's view group; the final render passes the container and the
 * template name to the subclass's bindAd.
 */
package addata;

import android.view.ViewGroup;

import ads.AdType;

public abstract class NativeAdData extends AdData {
    public NativeAdData(AdType sdk) {
        super(sdk);
    }

    /**
     * Each network adapter implements this, for example through a BaseNativeAd subclass.
     */
    public abstract void bindAd(ViewGroup container, String templateType);

    /**
     * Shows the ad in container with the template named by templateType ("medium"...). The slot is
     * the caller's, the one its request was made for.
     */
    public final void render(ViewGroup container, String templateType, int slot) {
        bindAd(container, templateType);
    }
}
