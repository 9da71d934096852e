/*
 * Test screen that wires three buttons to the ad cache. Each button builds a request with a fixed
 * position name, an ad id and the activity's hash code as the slot. It then awaits the load inside
 * lifecycleScope and renders or shows the ad only on a success result. The native ad is also
 * requested on every resume and rendered into the same container. On destroy the same three
 * position names and the same hash code go back to the cache, so those strings and the slot must
 * stay in step with the requests.
 */
package com.zennorex.android.lib.ad

import ad.cache.AdCache
import ad.cache.AdRequest
import ad.cache.LoadInterstitialResult
import ad.cache.LoadNativeResult
import ad.cache.LoadRewardResult
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import databinding.ActivityAdTestBinding
import kotlinx.coroutines.launch

class AdTestActivity : AppCompatActivity() {
    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView, so the
     * click and resume handlers reuse that one view tree.
     */
    private val binding: ActivityAdTestBinding by lazy { ActivityAdTestBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.nativeButton.setOnClickListener {
            // Launching in lifecycleScope ties the coroutine to the activity, so it is cancelled
            // once the activity is destroyed; any non-success result is ignored and the container
            // stays as it was.
            lifecycleScope.launch {
                val adRequest = AdRequest.AdRequestBuilder()
                    .withAdPos("test_native")
                    .withAdId("ca-app-pub-3940256099942544/2247696110")
                    .withSlot(this@AdTestActivity.hashCode())
                    .build()
                val loadNativeResult = AdCache.loadNative(adRequest)
                if (loadNativeResult is LoadNativeResult.LoadNativeSuccess) {
                    val adData = loadNativeResult.adData
                    // The slot given to render is the same hash code used in the request and later
                    // passed to destroyAd.
                    adData.render(binding.adContainer, "medium", this@AdTestActivity.hashCode())
                }
            }
        }
        binding.interstitialButton.setOnClickListener {
            lifecycleScope.launch {
                val adRequest = AdRequest.AdRequestBuilder()
                    .withAdPos("test_interstitial")
                    .withAdId("ca-app-pub-3940256099942544/1033173712")
                    .withSlot(this@AdTestActivity.hashCode())
                    .build()
                val loadInterstitialResult = AdCache.loadInterstitialAd(adRequest)
                if (loadInterstitialResult is LoadInterstitialResult.LoadInterstitialSuccess) {
                    val adData = loadInterstitialResult.adData
                    adData.show(this@AdTestActivity)
                }
            }
        }
        binding.rewardButton.setOnClickListener {
            lifecycleScope.launch {
                // Only the reward request also carries the activity itself, besides the slot.
                val adRequest = AdRequest.AdRequestBuilder()
                    .withAdPos("test_reward")
                    .withAdId("ca-app-pub-3940256099942544/5224354917")
                    .withSlot(this@AdTestActivity.hashCode())
                    .withActivity(this@AdTestActivity)
                    .build()
                val loadRewardResult = AdCache.loadRewardAd(adRequest)
                if (loadRewardResult is LoadRewardResult.LoadRewardSuccess) {
                    val adData = loadRewardResult.adData
                    // The listener is attached before show, so the reward callback is already in
                    // place when the ad opens.
                    adData.setListener(RewardAdListener())
                    adData.show(this@AdTestActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdCache.destroyAd("test_native", hashCode())
        AdCache.destroyAd("test_interstitial", hashCode())
        AdCache.destroyAd("test_reward", hashCode())
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first one after onCreate, so the native ad is
        // requested again every time the screen comes back to the front.
        lifecycleScope.launch {
            val adRequest = AdRequest.AdRequestBuilder()
                .withAdPos("test_native")
                .withAdId("ca-app-pub-3940256099942544/2247696110")
                .withSlot(this@AdTestActivity.hashCode())
                .build()
            val loadNativeResult = AdCache.loadNative(adRequest)
            if (loadNativeResult is LoadNativeResult.LoadNativeSuccess) {
                val adData = loadNativeResult.adData
                adData.render(binding.adContainer, "medium", this@AdTestActivity.hashCode())
            }
        }
    }
}
