/*
 * Walks the app from the launcher through the splash screen to the main screen. It then checks the
 * main screen's entries, the handling of a viewed .torrent file and the shutdown extra. Activities
 * are built with Robolectric, and the intents they start are read from their shadows rather than
 * launched. The torrent a view intent carries is bencoded by hand, and the manager's torrents are
 * cancelled after every test.
 */
package com.zennorex.app.torrent

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import ads.AdManager
import app.download.DownloadFragment
import app.download.DownloadedFragment
import app.toast.AppContext
import app.torrent.DownloadTorrentManager
import app.torrent.TorrentTestSupport
import app.ui.FileSelectDialog
import com.zennorex.app.bt.pages.AddLinkActivity
import com.zennorex.app.bt.pages.SettingActivity
import com.zennorex.app.bt.pages.TorrentHistoryDownloadedActivity
import com.zennorex.app.bt.pages.TorrentHistoryUsedActivity
import com.zennorex.app.bt.pages.filechoose.SDCardFileActivity
import com.zennorex.app.torrent.seach.SearchActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The start and the main screen. App is not started (its session would look for DHT nodes on the
 * internet): the context holder and the ad config are set as App does, and the manager's session
 * is started on loopback only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityX86Test {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // A config with nothing set is applied before any screen asks for ads.
        AdManager.Config().apply()
        val manager = DownloadTorrentManager.getInstance()
        TorrentTestSupport.engine(manager).start(TorrentTestSupport.loopbackParams(TorrentTestSupport.freePort()))
        manager.startSession()
    }

    @After
    fun tearDown() {
        DownloadTorrentManager.getInstance().cancelAll()
    }

    @Test
    fun launcherReachesTheMainScreenWithBothTabs() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() also checks that exactly one activity answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, launcher)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances the main looper's clock by a second, so anything the splash posts within that
        // time runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.binding.tabView
        assertEquals(listOf("Downloading", "Downloaded"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = main.binding.contentView
        assertTrue(pager.adapter!!.instantiateItem(pager, 0) is DownloadFragment)
        assertTrue(pager.adapter!!.instantiateItem(pager, 1) is DownloadedFragment)
    }

    @Test
    fun drawerAndMenuEntriesOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each call takes the intent its own click started, so a later click never sees an earlier
        // one's intent.
        fun opened(entry: View): Intent {
            entry.performClick()
            return shadowOf(main).nextStartedActivity
        }
        with(main.binding.includeDrawer) {
            assertEquals(TorrentHistoryUsedActivity::class.java.name, opened(drawerUsedHistory).component!!.className)
            assertEquals(TorrentHistoryDownloadedActivity::class.java.name, opened(drawerDownloadedHistory).component!!.className)
            assertEquals(SettingActivity::class.java.name, opened(drawerSettings).component!!.className)
        }
        assertEquals(AddLinkActivity::class.java.name, opened(main.binding.torrentLink).component!!.className)
        assertEquals(SearchActivity::class.java.name, opened(main.binding.torrentSearch).component!!.className)
        val file = opened(main.binding.torrentFile)
        assertEquals(SDCardFileActivity::class.java.name, file.component!!.className)
        assertEquals(11, file.getIntExtra("key_type", 0))
    }

    @Test
    fun viewIntentWithATorrentFileReachesTheFileChoice() {
        // A folder without dots: the manifest's path patterns take up to three more dots than the extension's.
        val dir = Files.createTempDirectory("torrents").toFile()
        val torrent = File(dir, "film.bin.torrent").apply { writeBytes(torrentOf("film.bin", ByteArray(30000))) }
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(torrent)).setPackage(app.packageName)
        // Exactly one activity of the app, the trampoline, answers a view intent for this file.
        assertEquals(IntentActivity::class.java.name, app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name)

        val trampoline = Robolectric.buildActivity(IntentActivity::class.java, view).setup().get()
        // The trampoline finishes at once and forwards the file in the intent it starts; the main
        // screen is then built from that intent.
        assertTrue(trampoline.isFinishing)
        val forwarded = shadowOf(trampoline).nextStartedActivity
        Robolectric.buildActivity(MainActivity::class.java, forwarded).setup()

        val end = System.currentTimeMillis() + 30000
        // Polls for up to 30 s, idling the main looper every 100 ms, until the file choice dialog
        // is the latest dialog.
        while (ShadowDialog.getLatestDialog() !is FileSelectDialog && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val dialog = ShadowDialog.getLatestDialog() as FileSelectDialog
        assertTrue(dialog.isShowing)
        // The dialog shows the name from the torrent's info dictionary, not the .torrent file's
        // own name.
        assertEquals("film.bin", dialog.binding.name.text.toString())
    }

    /** A one-file .torrent, bencoded here (libtorrent's TorrentBuilder beside the running session crashes the JVM now and then). */
    private fun torrentOf(name: String, data: ByteArray): ByteArray {
        // One SHA-1 per 16384-byte piece: the 30000 bytes used above make a piece of 16384 and one
        // of 13616, so there are two hashes.
        val pieces = data.toList().chunked(16384).map { MessageDigest.getInstance("SHA-1").digest(it.toByteArray()) }
        return ByteArrayOutputStream().apply {
            // Bencode lists a dict's keys in sorted order and prefixes each string with its
            // length. For the test's file this writes lengthi30000e, name 8:film.bin and a pieces
            // string of 40 bytes.
            write("d4:infod6:lengthi${data.size}e4:name${name.length}:${name}12:piece lengthi16384e6:pieces${pieces.size * 20}:".toByteArray())
            pieces.forEach { write(it) }
            // The first e closes the info dict, the second the outer one.
            write("ee".toByteArray())
        }.toByteArray()
    }

    @Test
    fun shutdownFromTheNotificationClosesTheMainScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // newIntent delivers the same extra_info value the notification's shutdown button sends,
        // and the main screen finishes at once.
        controller.newIntent(Intent().putExtra("extra_info", "com.zennorex.app.torrent.action.NOTIFY_ACTION_SHUTDOWN_APP"))
        assertTrue(controller.get().isFinishing)
    }
}
