/*
 * Application class that sets up app-wide services in two phases. attachBaseContext runs first and
 * sets up utilities, locale, an analytics logger and night mode from stored preferences. onCreate
 * configures app settings, starts the torrent session, configures ads, creates the notification
 * channel and starts the torrent service. It then launches a GlobalScope coroutine for install
 * migrations, startup hooks and the source-config refresh.
 */
package com.zennorex.app.bt

import android.app.Application
import android.content.Context
import ads.AdManager
import ads.Analytics
import com.zennorex.app.bt.service.TorrentService
import common.Utils
import core.AnalyticsBuilder
import app.toast.DebugFlags
import app.toast.modify
import app.search.FlagApplier
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import locale.LocaleHelper
import app.network.HttpClientProvider
import app.notification.NotificationHelper
import app.toast.PrefsProvider
import prefs.InstallState
import app.config.AppSettings
import app.locale.TorrentSourceConfig
import startup.StartupHelper
import theme.NightMode
import app.torrent.DownloadTorrentManager

class App : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Utils.init(this)
        LocaleHelper.attach(this)
        AnalyticsBuilder()
            .setContext(this)
            .setTag("ga")
            .setLogger { name, params -> Analytics.logEvent(name, params) }
            .build()
        // Night mode is applied here, before any activity exists, and defaults to off when the
        // preference was never written.
        NightMode.setNightMode(PrefsProvider.prefs().getBoolean("sp_setting_night_model", false))
        StartupHelper.onAttach(this)
    }

    /**
     * On first run this records the install flag, the time and version 46. Later, any stored
     * version from 1 to 45 is raised to 46, so 30 becomes 46, while 0 (never written) is left
     * unchanged.
     */
    fun applyInstallMigrations() {

        // 只执行一次
        val sp = PrefsProvider.prefs()
        if (!sp.getBoolean("sp_app_newbie_install", false)) {
            sp.modify {
                putBoolean("sp_app_newbie_install", true)
                putLong("sp_app_newbie_install_time", System.currentTimeMillis())
                putInt("sp_app_install_version", 46)
            }
        }
        val installVersion = sp.getInt("sp_app_install_version", 0)
        if (installVersion > 0 && installVersion < 46) {
            sp.modify {
                putInt("sp_app_install_version", 46)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // --- 配置应用设置 ---
        AppSettings.Companion.configure {
            it.setAppName("DTorrent")
            it.setHttpClient(HttpClientProvider.client)
        }

        DownloadTorrentManager.getInstance().startSession()

        // --- 配置广告管理器 ---
        AdManager.Config()
            .setTimeout(160000L)
            .setEnvironmentName("ga")
            .setShieldPolicy(object: AdManager.ShieldPolicy {
                // Returns true only when InstallState does not report a new install.
                override fun check(): Boolean {
                    return !InstallState.isNewInstall()
                }
            })
            .apply()

        NotificationHelper.createChannel()

        TorrentService.start()

        // Migrations and startup hooks run on a GlobalScope coroutine after onCreate returns, so
        // no code in onCreate may rely on them having finished.
        GlobalScope.launch {
            val app = this@App

            app.applyInstallMigrations()
            StartupHelper.onCreate(app)

            TorrentSourceConfig.tryRefresh()
        }

        FlagApplier.Builder()
            .setEnabled(DebugFlags.INSTANCE.isDebug())
            .apply()

    }

}
