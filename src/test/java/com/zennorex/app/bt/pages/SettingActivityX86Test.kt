/*
 * Checks that tapping the Wi-Fi only row on the settings screen stores its preference and makes
 * the torrent manager register or remove a connectivity receiver. The manager is created before
 * the screen, so its reaction can be counted through the application's registered receivers.
 */
package com.zennorex.app.bt.pages

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.toast.AppContext
import app.torrent.DownloadTorrentManager
import com.zennorex.app.torrent.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.toast.PrefsProvider

/**
 * The Wi-Fi only row through the torrent manager, which needs libtorrent's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingActivityX86Test {

    @Test
    fun wifiOnlyRowWritesItsPreferenceAndTheManagerAppliesIt() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        DownloadTorrentManager.getInstance()
        val connectivity = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
        // With the preference off, no connectivity receiver is registered, so the counts below
        // measure only what the taps cause.
        assertEquals(0, shadowOf(app).getReceiversForIntent(connectivity).size)

        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.setting_list)!!
        // single() fails the test if the title matches no row or more than one.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.setting_toggle_title)?.text == activity.getString(R.string.settings_only_wifi) }
        row.performClick()
        shadowOf(activity.mainLooper).idle()

        // The default false means this passes only if the tap wrote true.
        assertTrue(PrefsProvider.prefs().getBoolean("sp_setting_enable_only_wifi_download", false))
        assertEquals(1, shadowOf(app).getReceiversForIntent(connectivity).size)

        row.performClick()
        shadowOf(activity.mainLooper).idle()

        // The default is true here, so this passes only if false was written, not if the key was
        // removed.
        assertFalse(PrefsProvider.prefs().getBoolean("sp_setting_enable_only_wifi_download", true))
        assertEquals(0, shadowOf(app).getReceiversForIntent(connectivity).size)
    }
}
