package com.zennorex.app.bt.support

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import ad.cache.AdCache
import ads.AdManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import common.Utils
import com.zennorex.app.torrent.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A page's ad slot, joined to the page as the pages do: a lifecycle observer told when data comes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdNativeHelperTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme)
    }

    @Test
    fun showsTheNativeAdOnceThePageIsResumedWithDataAndReleasesItOnDestroy() {
        AdManager.Config().setEnvironmentName("ga").apply()
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val (adLay, helper) = openPage(page.get(), "page_native")

        idle()
        assertEquals(0, adLay.childCount)

        helper.setHasData(true)
        idleWhile(500) { adLay.findViewById<TextView>(R.id.primary) == null }
        assertEquals("Test ad", adLay.findViewById<TextView>(R.id.primary)!!.text.toString())

        page.pause().stop().destroy()
        assertEquals(0, adLay.childCount)
        assertTrue(AdCache.cache["page_native"]!!.isEmpty())
    }

    @Test
    fun aShieldedPageShowsNoAd() {
        AdManager.Config().setEnvironmentName("ga").setShieldPolicy(object : AdManager.ShieldPolicy {
            override fun check() = true
        }).apply()
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val (adLay, helper) = openPage(page, "shielded_native")

        helper.setHasData(true)
        idleWhile(50) { true }
        assertEquals(0, adLay.childCount)
    }

    private fun openPage(page: AppCompatActivity, adScene: String): Pair<FrameLayout, AdNativeHelper> {
        val adLay = FrameLayout(page)
        page.setContentView(adLay)
        val helper = AdNativeHelper(adScene, "ca-app-pub-3940256099942544/2247696110", page.hashCode(), adLay, page.lifecycleScope)
        page.lifecycle.addObserver(helper)
        return adLay to helper
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper while the load answers: up to times rounds of 10 ms. */
    private fun idleWhile(times: Int, waiting: () -> Boolean) {
        repeat(times) {
            if (!waiting()) return
            idle()
            Thread.sleep(10)
        }
    }
}
