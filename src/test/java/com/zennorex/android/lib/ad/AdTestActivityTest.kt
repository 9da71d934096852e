/*
 * Opens AdTestActivity under Robolectric and checks each ad type it offers. The native ad's
 * headline and call to action must appear in the template, an interstitial load must be reported
 * in the AdManager log, and a reward must show an "earn reward" toast. Every step waits with
 * idleUntil, since the loads answer through the main looper.
 */
package com.zennorex.android.lib.ad

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import ads.AdManager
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdTestActivityTest {

    @Before
    fun configureAds() {
        Utils.init(RuntimeEnvironment.getApplication())
        // This runs before each test, so the application and ad config are in place before the
        // activity asks for any ad.
        AdManager.Config().setTimeout(160000L).setEnvironmentName("ga").apply()
    }

    @Test
    fun loadsEachAdTypeItOffers() {
        // setup runs create, start and resume, so the resume-time native load has already been
        // asked for.
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()

        // The native ad is loaded on resume and rendered in the medium template.
        idleUntil { activity.findViewById<TextView>(R.id.primary) != null }
        assertEquals("Test ad", activity.findViewById<TextView>(R.id.primary)!!.text.toString())
        assertEquals("Open", activity.findViewById<Button>(R.id.cta)!!.text.toString())

        // The interstitial button starts a load, and its success shows only in the log under the
        // AdManager tag.
        activity.findViewById<Button>(R.id.interstitial_button)!!.performClick()
        idleUntil { ShadowLog.getLogsForTag("AdManager").any { it.msg == "load test_interstitial success" } }

        activity.findViewById<Button>(R.id.reward_button)!!.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "earn reward" }
    }

    /** Idles the main looper while the loads answer, until done() holds. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 500 rounds of idling, with a 10 ms sleep between rounds. The final assertTrue
        // fails if done() still does not hold.
        repeat(500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }
}
