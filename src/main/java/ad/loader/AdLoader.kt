/*
 * load turns AdLoadParams into an AdLoadRequest and hands it to the provider call that matches the
 * placement. It suspends until that call answers, then maps the provider's AdLoadResult onto
 * AdResult.
 */
package ad.loader

import adload.AdLoadRequest
import adload.AdLoadResult
import ads.PlacementType
import ads2.AdMobProvider

/**
 * Loads one ad from the network: AdMob is the only one, and the placement type picks its call.
 * The adapter that comes back is the ad data the cache keeps.
 */
object AdLoader {
    private val provider = AdMobProvider()

    suspend fun load(params: AdLoadParams): AdResult {
        // format becomes the request's sdk and adId becomes its ad unit id.
        val request = AdLoadRequest(params.format, params.adId, params.context)
        // SplashType loads an app-open ad. Any other placement, such as a plain
        // CustomPlacementType, throws IllegalArgumentException before the provider is called.
        val result = when (params.adType) {
            is PlacementType.NativeType -> provider.loadNativeAd(request)
            is PlacementType.RewardType -> provider.loadRewardedAd(request)
            is PlacementType.InterstitialType -> provider.loadInterstitialAd(request)
            is PlacementType.SplashType -> provider.loadAppOpenAd(request)
            else -> throw IllegalArgumentException("unkown ad type ${params.adType}")
        }
        // AdLoadResult is sealed, so these two branches cover every result and no else is needed.
        return when (result) {
            is AdLoadResult.Success -> AdResult.AdSuccess(result.ad)
            is AdLoadResult.Failure -> AdResult.AdFail(result.code, result.message)
        }
    }
}
