package ad.cache;

import addata.NativeAdData;

import yd.g_2;
import yd.l_2;

/**
 * Native load outcome: LoadNativeFailure holds a code and message, and LoadNativeSuccess holds the
 * ad data.
 */
public abstract class LoadNativeResult {

    public LoadNativeResult() {
    }

    /**
     * Ignores its argument; both subclasses call it with null.
     */
    public LoadNativeResult(g_2 marker) {
        this();
    }

    public static final class LoadNativeFailure extends LoadNativeResult {
        public final int errorCode;
        public final String message;

        public LoadNativeFailure(int errorCode, String message) {
            super(null);
            l_2.f(message, "msg");
            this.errorCode  = errorCode;
            this.message    = message;
        }

        /**
         * The success class keeps Object's toString, so only failures print this text.
         */
        public String toString() {
            return "LoadNativeAdResult Fail: "  + errorCode + "," + message;
        }
    }

    public static final class LoadNativeSuccess extends LoadNativeResult {
        public final NativeAdData adData;
        public LoadNativeSuccess(NativeAdData adData) {
            super(null);
            l_2.f(adData, "adData");
            this.adData = adData;
        }

        public final NativeAdData getAdData() {
            return adData;
        }
    }



}
