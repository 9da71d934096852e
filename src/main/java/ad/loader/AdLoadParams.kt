/*
 * Carries one ad request for AdLoader.load: the ad unit id, the network (format), the placement
 * kind (adType) and an optional activity, all set through Builder.
 */
package ad.loader

import android.app.Activity
import ads.AdType
import ads.PlacementType

class AdLoadParams(val adId: String, val format: AdType, val adType: PlacementType, val context: Activity?) {

    class Builder {
        private var adId = ""
        /**
         * Both lateinit: calling build() before format() and adType() throws
         * UninitializedPropertyAccessException, while adId defaults to an empty string and context
         * to null.
         */
        private lateinit var format: AdType
        private lateinit var adType: PlacementType
        private var context: Activity? = null

        fun adId(adId: String) = apply { this.adId = adId }

        fun format(format: AdType) = apply { this.format = format }

        fun adType(adType: PlacementType) = apply { this.adType = adType }

        fun context(context: Activity?) = apply { this.context = context }

        fun build() = AdLoadParams(adId, format, adType, context)
    }
}
