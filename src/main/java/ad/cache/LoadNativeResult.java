/*
 * Represents the outcome of loading a native ad: either a failure with an error code and message,
 * whose toString joins both, or a success holding non-null native ad data.
 */
package ad.cache;

import addata.NativeAdData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadNativeResult {

    public LoadNativeResult() {
    }

    /**
     * Both subclasses chain here with a null marker, which only tells this constructor apart from
     * the no-argument one.
     */
    public LoadNativeResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class LoadNativeFailure extends LoadNativeResult {
        public final int errorCode;
        public final String message;

        public LoadNativeFailure(int errorCode, String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "msg");
            this.errorCode  = errorCode;
            this.message    = message;
        }

        public String toString() {
            // For code 3 and message "timeout" this gives "LoadNativeAdResult Fail: 3,timeout".
            return "LoadNativeAdResult Fail: "  + errorCode + "," + message;
        }
    }

    public static final class LoadNativeSuccess extends LoadNativeResult {
        public final NativeAdData adData;
        public LoadNativeSuccess(NativeAdData adData) {
            super(null);
            Intrinsics.checkNotNullParameter(adData, "adData");
            this.adData = adData;
        }

        public final NativeAdData getAdData() {
            return adData;
        }
    }



}
