/*
 * Represents the outcome of loading an interstitial ad as one of two subclasses: a failure
 * carrying an error code and message, or a success wrapping the loaded ad data.
 */
package ad.cache;

import addata.InterstitialAdData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadInterstitialResult {

    public LoadInterstitialResult() {
    }

    /**
     * Subclasses call this with null; the marker only selects this overload and is ignored.
     */
    public LoadInterstitialResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class LoadInterstitialFailure extends LoadInterstitialResult {
        public final int errorCode;
        public final String message;

        public LoadInterstitialFailure(int errorCode, String message) {
            super(null);
            // A null message throws, naming the parameter msg.
            Intrinsics.checkNotNullParameter(message, "msg");
            this.errorCode = errorCode;
            this.message = message;
        }


        public String toString() {
            return "LoadInterstitialAdResult Fail: " + errorCode + "," + message;
        }
    }

    public static final class LoadInterstitialSuccess extends LoadInterstitialResult {
        public final InterstitialAdData adData;

        public LoadInterstitialSuccess(InterstitialAdData adData) {
            super(null);
            // The ad data must be non-null.
            Intrinsics.checkNotNullParameter(adData, "adData");
            this.adData = adData;
        }

        public final InterstitialAdData getAdData() {
            return this.adData;
        }
    }



}
