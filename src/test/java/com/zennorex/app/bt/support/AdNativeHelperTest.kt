/*
 * Checks how AddLinkActivity's native ad slot reacts to the ad manager's config and to the page's
 * lifecycle. Each test applies a config first and builds the page. It then idles the main looper
 * in short real-time rounds so the ad load can answer before the slot is checked.
 */
package com.zennorex.app.bt.support

import android.app.Application
import android.os.Looper
import android.widget.TextView
import ad.cache.AdCache
import ads.AdManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import common.Utils
import com.zennorex.app.bt.pages.AddLinkActivity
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

/** A page's ad slot as the page joins it: AddLinkActivity marks its data at once and observes the helper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdNativeHelperTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The app theme is set on the application before any page is inflated.
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme)
    }

    @Test
    fun addLinkPageShowsTheNativeAdOnceResumedWithDataAndReleasesItOnDestroy() {
        AdManager.Config().setEnvironmentName("ga").apply()
        val page = Robolectric.buildActivity(AddLinkActivity::class.java).setup()
        val adLay = page.get().binding.adLay

        // Waits up to about 5 s, 500 rounds of 10 ms, for the ad's title view to appear in the
        // slot.
        idleWhile(500) { adLay.findViewById<TextView>(R.id.primary) == null }
        assertEquals("Test ad", adLay.findViewById<TextView>(R.id.primary)!!.text.toString())
        assertEquals("Open", adLay.findViewById<TextView>(R.id.cta)!!.text.toString())

        page.pause().stop().destroy()
        assertEquals(0, adLay.childCount)
        // Destroying the page empties the slot and leaves nothing cached under its ad key.
        assertTrue(AdCache.cache["native_add_link"]!!.isEmpty())
    }

    @Test
    fun dataGoneWhileTheAdLoadsShowsNoAd() {
        AdManager.Config().setEnvironmentName("ga").apply()
        // Only create here, so the observer below is added before the page resumes.
        val page = Robolectric.buildActivity(AddLinkActivity::class.java).create()
        // Observed after the helper, so the data goes right after the load has started.
        page.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) page.get().adHelper.setHasData(false)
        })
        page.start().resume()

        // The condition never ends the wait, so this runs all 50 rounds, about half a second.
        idleWhile(50) { true }
        assertEquals(0, page.get().binding.adLay.childCount)
        page.pause().stop().destroy()
    }

    @Test
    fun aShieldedPageShowsNoAd() {
        AdManager.Config().setEnvironmentName("ga").setShieldPolicy(object : AdManager.ShieldPolicy {
            // A shield policy whose check always answers true keeps the slot empty.
            override fun check() = true
        }).apply()
        val adLay = Robolectric.buildActivity(AddLinkActivity::class.java).setup().get().binding.adLay

        idleWhile(50) { true }
        assertEquals(0, adLay.childCount)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper while the load answers: up to times rounds of 10 ms. */
    private fun idleWhile(times: Int, waiting: () -> Boolean) {
        repeat(times) {
            // The condition is checked before each idle, so one that is already met costs no
            // round.
            if (!waiting()) return
            idle()
            // The sleep gives work off the main thread real time to answer between idles.
            Thread.sleep(10)
        }
    }
}
