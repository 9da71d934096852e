/*
 * Describes one ad load (placement, ad unit id, format, slot and the Activity to load in), built
 * and checked through the nested builder. build passes the builder to the constructor, which
 * copies each field once. toBuilder copies them back, so a request can be changed and rebuilt
 * without altering the original instance.
 */
package ad.cache;

import ads.AdType;
import ads.AdTypes;

import android.app.Activity;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AdRequest {
    public final Activity activity;
    public final String adId;
    public final String adPos;
    public final AdType format;
    public final int slot;

     /**
      * Reads the builder through its getters, so an unset adPos throws here. The emptiness checks
      * happen only in build.
      */
     public AdRequest(AdRequestBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.adPos  = builder.getAdPos();
        this.slot   = builder.getSlot();
        this.format = builder.getFormat();
        this.adId   = builder.getAdId();
        this.activity = builder.getActivity();
    }



    /**
     * Copies every field, including the Activity reference, into a fresh builder; edits to the
     * builder leave this request unchanged.
     */
    public final AdRequestBuilder toBuilder() {
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        adRequestBuilder.setAdPos(this.adPos);
        adRequestBuilder.setSlot(this.slot);
        adRequestBuilder.setAdId(this.adId);
        adRequestBuilder.setFormat(this.format);
        adRequestBuilder.setActivity(this.activity);
        return adRequestBuilder;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final String getAdPos() {
        return this.adPos;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final AdType getFormat() {
        return this.format;
    }

    public final int getSlot() {
        return this.slot;
    }

    public static final class AdRequestBuilder {
        public Activity activity;
        /**
         * Defaults to empty, which build rejects, so an id must always be supplied.
         */
        public String adId = "";
        public String adPos;
        /**
         * build keeps -1 as it is; no slot check is done.
         */
        public int slot = -1;
        public AdType format = AdTypes.INSTANCE.getAdmob();

        public final Activity getActivity() {
            return this.activity;
        }

        public final String getAdId() {
            return this.adId;
        }

        /**
         * When adPos was never set, Intrinsics.throwUninitializedPropertyAccessException is called
         * before any null is returned. build() reaches this getter before its adId check.
         */
        public final String getAdPos() {
            String adPos = this.adPos;
            if (adPos != null) {
                return adPos;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adPos");
            return null;
        }

        public final AdType getFormat() {
            return this.format;
        }

        public final int getSlot() {
            return this.slot;
        }

        /**
         * The checks run in order, adPos first and then adId, so a builder with neither set throws
         * on adPos. Empty strings fail like unset ones, since TextUtils.isEmpty treats both null
         * and length zero as empty.
         */
        public final AdRequest build() {
            if (TextUtils.isEmpty(this.getAdPos())) {
                throw new IllegalArgumentException("adPos is NPE");
            }
            else if (TextUtils.isEmpty(this.adId)) {
                throw new IllegalArgumentException("adPos is id");
            }
            return new AdRequest(this);
        }

        /**
         * Unlike withActivity, this accepts null, which leaves the request without an Activity.
         */
        public final void setActivity(Activity activity) {
            this.activity = activity;
        }

        /**
         * These setters reject null through checkNotNullParameter, which reports the parameter as
         * <set-?>.
         */
        public final void setAdId(String adId) {
            Intrinsics.checkNotNullParameter(adId, "<set-?>");
            this.adId = adId;
        }

        public final void setAdPos(String adPos) {
            Intrinsics.checkNotNullParameter(adPos, "<set-?>");
            this.adPos = adPos;
        }

        public final void setFormat(AdType format) {
            Intrinsics.checkNotNullParameter(format, "<set-?>");
            this.format = format;
        }

        public final void setSlot(int slot) {
            this.slot = slot;
        }

        public final AdRequestBuilder withActivity(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            return this;
        }

        public final AdRequestBuilder withAdId(String adId) {
            Intrinsics.checkNotNullParameter(adId, "adId");
            this.adId = adId;
            return this;
        }

        /**
         * Goes through setAdPos, so null is rejected by both checks.
         */
        public final AdRequestBuilder withAdPos(String adPos) {
            Intrinsics.checkNotNullParameter(adPos, "adPos");
            setAdPos(adPos);
            return this;
        }

        /**
         * Accepts any int, including negatives.
         */
        public final AdRequestBuilder withSlot(int slot) {
            this.slot = slot;
            return this;
        }
    }
}
