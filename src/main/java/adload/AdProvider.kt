/*
 * AdLoader picks one of these four loads by placement kind. Each call suspends until the network
 * answers, and the request carries the ad unit id and the optional activity.
 */
package adload

/**
 * One ad network's loads. Each answers once, with the network's ad wrapped in its adapter or with
 * the network's error.
 */
interface AdProvider {
    suspend fun loadRewardedAd(request: AdLoadRequest): AdLoadResult

    suspend fun loadNativeAd(request: AdLoadRequest): AdLoadResult

    suspend fun loadInterstitialAd(request: AdLoadRequest): AdLoadResult

    suspend fun loadAppOpenAd(request: AdLoadRequest): AdLoadResult
}
