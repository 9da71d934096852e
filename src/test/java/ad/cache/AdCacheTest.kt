/*
 * Robolectric tests of AdCache.loadNative. A repeated request gets the very same ad object, a
 * request made after the shadow clock moves gets a new one, and a refused load returns a failure
 * and logs under the Statistics tag. Every load goes through onMain, because a coroutine on
 * Dispatchers.Main only progresses while the main looper runs.
 */
package ad.cache

import android.app.Application
import android.os.Looper
import ads.AdManager
import common.Utils
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
// ad.cache is instrumented so that its clock reads follow the test clock.
@Config(application = Application::class, instrumentedPackages = ["ad.cache"])
class AdCacheTest {

    @Before
    fun configureAds() {
        Utils.init(RuntimeEnvironment.getApplication())
        // This runs before each test, so Utils holds the application and the AdManager config
        // (timeout 160000 ms) is applied before any load.
        AdManager.Config().setTimeout(160000L).setEnvironmentName("ga").apply()
    }

    @Test
    fun servesTheCachedAdToASecondRequestAndDropsItAfterItsExpiry() {
        val request = AdRequest.AdRequestBuilder()
            .withAdPos("cache_native")
            .withAdId("ca-app-pub-3940256099942544/2247696110")
            .withSlot(1)
            .build()

        val first = onMain { AdCache.loadNative(request) } as LoadNativeResult.LoadNativeSuccess
        val second = onMain { AdCache.loadNative(request) } as LoadNativeResult.LoadNativeSuccess
        // assertSame checks identity, so the second load must come from the cache and not from a
        // new load that happens to give equal data.
        assertSame(first.adData, second.adData)

        // Six minutes on the shadow clock is past the cached entry's expiry, so the third load
        // must return a fresh ad object.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        val third = onMain { AdCache.loadNative(request) } as LoadNativeResult.LoadNativeSuccess
        assertNotSame(first.adData, third.adData)
    }

    @Test
    fun aRefusedLoadLogsItsFailureUnderTheAdPosition() {
        val request = AdRequest.AdRequestBuilder()
            .withAdPos("refused_native")
            .withAdId("YOUR_AD_UNIT_ID_DOWNLOADING")
            .withSlot(1)
            .build()

        val result = onMain { AdCache.loadNative(request) }

        assertTrue(result is LoadNativeResult.LoadNativeFailure)
        // The failure log message is "ad_fail_" followed by the request's ad position.
        assertTrue(ShadowLog.getLogsForTag("Statistics").any { it.msg == "ad_fail_refused_native" })
    }

    /** Runs block on the main looper, idling the looper until the load has answered. */
    private fun <T> onMain(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Main) { block() }
        // Up to 500 rounds run, each idling the looper and then sleeping 10 ms. The sleep gives
        // work on other threads real time to answer between idles.
        repeat(500) {
            if (result.isCompleted) return result.getCompleted()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }
}
