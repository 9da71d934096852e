/*
 * Drives the foreground torrent service against three torrents in the manager. It reads the lines
 * of the service's last foreground notification and sends the notification's button actions as
 * start commands. Each step polls with waitFor, idling the main looper inside the poll wherever
 * the service or manager posts work there. The manager's torrents and all database tables are
 * cleared after each test, so the next test begins empty.
 */
package com.zennorex.app.bt.service

import android.app.Application
import android.app.Notification
import android.net.Uri
import android.os.Looper
import app.notification.NotificationHelper
import app.toast.AppContext
import app.torrent.DownloadTorrentManager
import app.torrent.TorrentTestSupport
import app.torrent.TorrentTestSupport.freePort
import app.torrent.TorrentTestSupport.loopbackParams
import app.torrent.TorrentTestSupport.status
import app.torrent.TorrentTestSupport.waitFor
import com.zennorex.android.lib.tt.db.TorrentDataBase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.libtorrent4j.Sha1Hash
import org.libtorrent4j.TorrentFlags
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/**
 * The foreground notification service as Android starts it, over torrents added through
 * DownloadTorrentManager. With no seeder they stay downloading (13). The manager's session runs on
 * loopback only; App is not started, the test sets the context holder as App does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TorrentServiceX86Test {
    private lateinit var app: Application
    private val manager get() = DownloadTorrentManager.getInstance()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The context holder is set before the manager is first reached on the next line.
        AppContext.application = app
        TorrentTestSupport.engine(manager).start(loopbackParams(freePort()))
        // The channel exists before the service posts its notification.
        NotificationHelper.createChannel()
    }

    @After
    fun tearDown() {
        manager.cancelAll()
        runBlocking(Dispatchers.IO) { TorrentDataBase.getInstance().clearAllTables() }
    }

    @Test
    fun notificationShowsCountsAndItsButtonsPauseResumeAndShutDown() {
        val (a, b, c) = listOf("a.bin", "b.bin", "c.bin").map { add(it) }
        // All three must be downloading and running in the engine before one of them can be
        // paused.
        waitFor { listOf(a, b, c).all { status(it) == 13 && started(it) } }
        manager.pauseTorrent(c)
        waitFor { status(c) == 14 }

        val service = Robolectric.buildService(TorrentService::class.java).create()
        // Only create is called; the poll waits for the downloading line and the paused line.
        waitFor { idle(); lines(service).size == 2 }
        assertTrue(lines(service)[0].startsWith("2 downloading"))
        assertEquals("1 paused", lines(service)[1])

        command(service, "com.zennorex.app.torrent.action.NOTIFY_ACTION_PAUSE_ALL")
        // With nothing downloading, the notification shrinks to the single paused line.
        waitFor { idle(); listOf(a, b, c).all { status(it) == 14 } && lines(service) == listOf("3 paused") }
        command(service, "com.zennorex.app.torrent.action.NOTIFY_ACTION_RESUME_ALL")
        waitFor { listOf(a, b, c).all { status(it) == 13 } }

        command(service, "com.zennorex.app.torrent.action.NOTIFY_ACTION_SHUTDOWN_APP")
        val main = shadowOf(app).nextStartedActivity
        assertEquals("com.zennorex.app.torrent.MainActivity", main.component!!.className)
        assertEquals("com.zennorex.app.torrent.action.NOTIFY_ACTION_SHUTDOWN_APP", main.getStringExtra("extra_info"))
        // The shutdown command opens the main screen with the action in extra_info and stops the
        // service itself; the engine stops afterwards.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        waitFor { !TorrentTestSupport.engine(manager).isRunning }
    }

    /** Fetches a new .torrent through the manager and downloads it; no peer has it. */
    private fun add(name: String): String {
        val torrent = TorrentTestSupport.makeTorrent(File(app.cacheDir, "seed"), app.cacheDir, name, 40000)
        val uri = Uri.fromFile(torrent)
        // fetch posts its result to uriResults, so the main looper is idled before the value is
        // read.
        runBlocking { manager.fetch(uri) }
        idle()
        val info = manager.uriResults.value!!.content.second
        runBlocking { manager.download(info, uri) }
        return info.hash
    }

    private fun command(service: ServiceController<TorrentService>, action: String) {
        // The intent from the service's own factory is delivered with flags 0 and start id 1, then
        // any work it posted runs.
        service.withIntent(TorrentService.createServiceIntent(action)).startCommand(0, 1)
        idle()
    }

    private fun lines(service: ServiceController<TorrentService>): List<String> {
        val notification = shadowOf(service.get()).lastForegroundNotification
        // The result is empty when there is no foreground notification yet or it has no inbox
        // lines.
        return notification?.extras?.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).orEmpty().map { it.toString() }
    }

    /** The engine has resumed the torrent (it is added paused, and only a running one can be paused). */
    private fun started(hash: String): Boolean =
        TorrentTestSupport.engine(manager).find(Sha1Hash.parseHex(hash))?.status()?.flags()?.and_(TorrentFlags.PAUSED)?.non_zero() == false

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
