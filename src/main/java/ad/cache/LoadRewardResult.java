/*
 * Represents the outcome of loading a rewarded ad, either as a failure with a code and message or
 * as a success wrapping non-null rewarded ad data.
 */
package ad.cache;

import addata.RewardAdData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadRewardResult {

    public LoadRewardResult() {
    }

    /**
     * Subclasses pass null here; the marker argument is ignored and the no-argument constructor
     * runs.
     */
    public LoadRewardResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class LoadRewardFailure extends LoadRewardResult {
        public final int errorCode;
        public final String message;

        public LoadRewardFailure(int errorCode, String message) {
            super(null);
            // A null message throws before any field is set, so a failure object never holds a
            // null message.
            Intrinsics.checkNotNullParameter(message, "msg");
            this.errorCode  = errorCode;
            this.message    = message;
        }

        public String toString() {
            return "LoadRewardAdResult Fail: "  + errorCode + "," + message;
        }
    }

    public static final class LoadRewardSuccess extends LoadRewardResult {
        public final RewardAdData adData;
        public LoadRewardSuccess(RewardAdData adData) {
            super(null);
            Intrinsics.checkNotNullParameter(adData, "adData");
            this.adData = adData;
        }

        public final RewardAdData getAdData() {
            return adData;
        }
    }



}
