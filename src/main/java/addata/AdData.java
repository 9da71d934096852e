/*
 * Every adapter extends this class. The network object lives in ad, where a load callback stores
 * it through setAd, and events go to listener. destroy hands teardown to the subclass's releaseAd.
 */
package addata;

import adbase.AdEventListener;
import ads.AdType;

/**
 * A loaded ad of one network (sdk): the network's ad object and the one listener that hears about
 * it. The cache installs its listener first; a caller may replace it.
 */
public abstract class AdData {
    /**
     * Fixed at construction; names the network this adapter belongs to.
     */
    public final AdType sdk;
    /**
     * Null until setAd runs. The field is public, so subclasses and callers can also write it
     * directly.
     */
    public Object ad;
    public AdListener listener;

    public AdData(AdType sdk) {
        this.sdk = sdk;
    }

    public final Object getAd() {
        return ad;
    }

    public final void setAd(Object ad) {
        this.ad = ad;
    }

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the same object as listener, typed as the narrower AdEventListener.
     */
    public final AdEventListener getListener() {
        return listener;
    }

    /** The network counted an impression: the listener hears onLoaded. */
    public void onAdImpression() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /** Lets go of the network's ad object and its callbacks. */
    public abstract void releaseAd();

    /**
     * Final, so every teardown goes through releaseAd.
     */
    public final void destroy() {
        releaseAd();
    }
}
