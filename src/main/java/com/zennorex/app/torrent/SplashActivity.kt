/*
 * Shows the splash layout and, on the activity's lifecycle scope, waits one second before opening
 * the main screen. During creation it also starts the torrent service, records an "open" event,
 * and stores the first time the splash was ever shown. When the activity is destroyed, it releases
 * the cached splash interstitial ad that is keyed to this instance.
 */
package com.zennorex.app.torrent

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.cache.AdCache
import analytics.EventTracker
import app.toast.PrefsProvider
import app.util.UiUtils
import app.toast.modify
import app.ui.binding.SplashBinding
import com.zennorex.app.bt.service.TorrentService
import com.zennorex.app.bt.ui.BaseActivity

class SplashActivity : BaseActivity() {
    lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            miniMain()
        }

        TorrentService.start()

        EventTracker.instance.track("open")

        // Record the time the splash screen was first shown
        // Zero is the missing-key default, so the first-seen time is written once and never
        // overwritten on later launches.
        if (PrefsProvider.prefs().getLong("sp_first_see_splash_time", 0) == 0L) {
            PrefsProvider.prefs().modify { putLong("sp_first_see_splash_time", System.currentTimeMillis()) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad is looked up by this instance's hashCode, so only the entry tied to this splash
        // is released.
        AdCache.destroyAd("interstitial_splash", hashCode())
    }

    suspend fun miniMain() {
        delay(1000)
        // Navigation happens only if the activity is still alive after the one-second wait.
        if (UiUtils.isActivityAlive(this@SplashActivity)) {
            goToMain()
        }
    }

    fun goToMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing here removes the splash, so pressing Back from the main screen does not return
        // to it.
        finish()
    }

    companion object
}
