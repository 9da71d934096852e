/*
 * Loads and shows a native ad in the given layout only while the page is both resumed and has
 * data. Lifecycle callbacks set the resumed flag and setHasData sets the data flag; checkLoadAd
 * runs whenever either becomes true. It loads through AdCache in the given scope and renders on
 * success if both flags still hold. On destroy it clears the layout and releases the cached ad for
 * this scene and slot.
 */
package com.zennorex.app.bt.support

import ad.cache.AdCache
import ad.cache.AdRequest
import ad.cache.LoadNativeResult
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AdNativeHelper(
    private val adScene: String,
    private val adID: String,
    private val adIndex: Int,
    private val adLayout: ViewGroup,
    private val scope: CoroutineScope
) : LifecycleObserver {

    /**
     * Both flags start false, so nothing loads until a resume and data have both arrived, in
     * either order.
     */
    private var pageResumed = false
    private var pageHaveData = false
    /**
     * Every call that passes both checks launches a new load, so each resume while data is present
     * loads again.
     */
    fun checkLoadAd() {
        if (!pageResumed) {
            Log.d("AdManager", "checkLoadAd drop pageResume false")
            return
        }
        if (!pageHaveData) {
            Log.d("AdManager", "checkLoadAd drop pageHaveData false")
            return
        }
        scope.launch {
            val adRequest = AdRequest.AdRequestBuilder()
                .withAdId(adID)
                .withAdPos(adScene)
                .withSlot(adIndex)
                .build()
            val loadNative = AdCache.loadNative(adRequest)

            (loadNative as? LoadNativeResult.LoadNativeSuccess)?.let {
                // Rechecks the scope and the page after the suspending load, so nothing is shown
                // once the scope is cancelled, the page has stopped or its data has gone; the next
                // resume or data loads again.
                if (isActive && pageResumed && pageHaveData) {
                    it.adData.render(adLayout, "medium", adIndex)
                }
            }
        }
    }

    /**
     * Acts only on transitions: false to true triggers a load and true to false clears the layout;
     * repeating the same value does nothing.
     */
    fun setHasData(hasData: Boolean) {
        val hadData = pageHaveData
        pageHaveData = hasData
        if (!hadData && hasData) {
            checkLoadAd()
        } else if (hadData && !hasData) {
            adLayout.removeAllViews()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onPageDestroy() {
        adLayout.removeAllViews()
        AdCache.destroyAd(adScene, adIndex)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onPageResume() {
        pageResumed = true
        checkLoadAd()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onPageStop() {
        // Only clears the flag; the shown ad stays in place, and the next resume loads again.
        pageResumed = false
    }

}
