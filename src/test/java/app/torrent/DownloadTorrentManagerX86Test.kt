/*
 * Each test works on the manager from setUp, whose session listens on appPort, next to a seeder
 * session on another loopback port. fetchAndDownload makes a torrent of random bytes, seeds it,
 * fetches and downloads it through the manager, and starts a dialer thread that connects the
 * seeder to the app. Checks read task and fetch rows from TorrentDataBase and poll with waitFor
 * because jobs answer on other threads. The main looper is idled so posted LiveData values arrive.
 */
package app.torrent

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import app.toast.PrefsProvider
import app.config.TorrentStorage
import app.toast.AppContext
import app.torrent.TorrentTestSupport.freePort
import app.torrent.TorrentTestSupport.loopbackParams
import app.torrent.TorrentTestSupport.status
import app.torrent.TorrentTestSupport.waitFor
import com.zennorex.android.lib.torrent.core.TorrentUi
import com.zennorex.android.lib.tt.db.TorrentDataBase
import com.zennorex.app.torrent.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.libtorrent4j.SessionManager
import org.libtorrent4j.TcpEndpoint
import org.libtorrent4j.TorrentInfo
import org.libtorrent4j.swig.torrent_flags_t
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The torrent jobs through DownloadTorrentManager as the app calls them. App is not started here:
 * the test sets the context holder as App.attachBaseContext does, and starts the manager's session
 * as App.onCreate does (startSession), after starting it on loopback only. A second session in the
 * test seeds on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadTorrentManagerX86Test {
    private lateinit var app: Application
    private val seeder = SessionManager()
    /**
     * The port is picked before the session starts so the dialers know where the app listens.
     */
    private val appPort = freePort()
    private val dialers = mutableListOf<Thread>()
    /**
     * The field is volatile so dialer threads see the flag that tearDown sets.
     */
    @Volatile private var stopping = false

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val manager = DownloadTorrentManager.getInstance()
        TorrentTestSupport.engine(manager).start(loopbackParams(appPort))
        manager.startSession()
        seeder.start(loopbackParams(freePort()))
    }

    @After
    fun tearDown() {
        // The dialers end before the seeder's session goes: a call into a stopped session crashes.
        stopping = true
        dialers.forEach { it.join() }
        seeder.stop()
        DownloadTorrentManager.getInstance().cancelAll()
    }

    @Test
    fun fetchesATorrentFileAndRejectsOtherFiles() {
        val manager = DownloadTorrentManager.getInstance()
        val torrent = makeTorrent("fetched.bin", 40000)

        runBlocking { manager.fetch(Uri.fromFile(torrent)) }
        // fetch posts its result, so the looper is idled before uriResults is read.
        idle()

        // The session's start (historyResume) may fetch a row at 10 once more; the row ends at 11.
        waitFor { fetchStatus(Uri.fromFile(torrent)) == 11 }
        // uriResults holds an event whose content is a pair; its second part is the parsed
        // TorrentInfo2.
        val info = manager.uriResults.value!!.content.second
        assertEquals("fetched.bin", info.name)
        assertEquals(40000L, info.totalSize)
        assertEquals("fetched.bin", info.fileInfo.single().name)
        // A torrent with a single file yields a single priority, 1.
        assertArrayEquals(arrayOf(1), info.priorities)

        // The name ends in .torrent but the text is not bencoded, so the fetch must be refused on
        // content and not on the name.
        val notTorrent = File(app.cacheDir, "notes.torrent").apply { writeText("not bencoded") }
        runBlocking { manager.fetch(Uri.fromFile(notTorrent)) }
        idle()

        assertEquals(app.getString(R.string.error_not_torrent_file), manager.messages.value!!.content)
        // No fetch row may be stored for the refused source.
        assertTrue(runBlocking { TorrentDataBase.getInstance().getFetchDao().getFetchesBySource(Uri.fromFile(notTorrent).toString()) }.isEmpty())
    }

    @Test
    fun downloadsFromASeederOnLoopback() {
        val (info, data) = fetchAndDownload("movie.bin", 300000)
        // By the time download returns, the task row already exists, at 13.
        assertEquals(13, status(info.hash))

        waitFor { status(info.hash) == 15 }

        // The app's saved file must match the seeded bytes exactly.
        assertArrayEquals(data, File(TorrentStorage.getSaveDir(), "movie.bin").readBytes())
        // The fetch row of a downloaded .torrent ends at 9, not the 11 that a fetch alone leaves.
        assertEquals(9, fetchStatus(Uri.fromFile(File(app.cacheDir, "movie.bin.torrent"))))
    }

    @Test
    fun pausesResumesAndDeletesWithAndWithoutFiles() {
        val manager = DownloadTorrentManager.getInstance()
        val (kept, _) = fetchAndDownload("kept.bin", 50000)
        val (gone, _) = fetchAndDownload("gone.bin", 50000)
        // Both downloads are awaited to 15 first, so pause and delete act on tasks that are not
        // still moving.
        waitFor { status(kept.hash) == 15 && status(gone.hash) == 15 }

        manager.pauseTorrent(kept.hash)
        waitFor { status(kept.hash) == 14 }
        runBlocking { manager.resumeTorrent(kept.hash) }
        waitFor { status(kept.hash) == 13 }

        runBlocking { manager.deleteTorrent(ui(kept.hash), false) }
        runBlocking { manager.deleteTorrent(ui(gone.hash), true) }
        // Deleting with files happens off this thread, so the test waits for the file to vanish
        // before reading rows.
        waitFor { !File(TorrentStorage.getSaveDir(), "gone.bin").exists() }

        // Both task rows go in either case. The data file stays only when deleteTorrent got false,
        // and only the task deleted with files loses its stored .torrent.
        assertEquals(null, status(kept.hash))
        assertEquals(null, status(gone.hash))
        assertTrue(File(TorrentStorage.getSaveDir(), "kept.bin").exists())
        assertFalse(TorrentStorage.getTorrentFileByHash(gone.hash).exists())
        assertTrue(TorrentStorage.getTorrentFileByHash(kept.hash).exists())
    }

    @Test
    fun wifiOnlyPausesANewDownloadWithoutWifi() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is a connected mobile one, so there is no Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)
        )
        // commit writes synchronously, so the preference is in place before download reads it.
        PrefsProvider.prefs().edit().putBoolean("sp_setting_enable_only_wifi_download", true).commit()
        val manager = DownloadTorrentManager.getInstance()
        val torrent = makeTorrent("mobile.bin", 40000)
        runBlocking { manager.fetch(Uri.fromFile(torrent)) }
        idle()
        val info = manager.uriResults.value!!.content.second

        runBlocking { manager.download(info, Uri.fromFile(torrent)) }

        // No seeder or dialer is set up here, and the task is expected to reach 14, the same
        // status pauseTorrent leads to.
        waitFor { status(info.hash) == 14 }
    }

    /** Seeds a new file, fetches its .torrent through the manager and starts the download. */
    private fun fetchAndDownload(name: String, size: Int): Pair<TorrentInfo2, ByteArray> {
        val manager = DownloadTorrentManager.getInstance()
        val torrent = makeTorrent(name, size)
        val data = File(seedDir(), name).readBytes()
        val ti = TorrentInfo(torrent)
        // The seeder's save path is seedDir, where the data already lies, so it checks that data
        // and seeds it.
        seeder.download(ti, seedDir(), null, null, null, torrent_flags_t())
        // Waiting until the seeder is seeding means the app connects to a peer that has the whole
        // file.
        waitFor { seeder.find(ti.infoHash())?.status()?.isSeeding == true }

        val uri = Uri.fromFile(torrent)
        runBlocking { manager.fetch(uri) }
        idle()
        val info = manager.uriResults.value!!.content.second
        runBlocking { manager.download(info, uri) }
        // The seeder dials the app's session, which has no tracker, DHT or LSD to find it.
        dialers += Thread {
            // The loop ends on teardown, when the task row is gone, or when the task reaches 15.
            while (!stopping && status(info.hash).let { it != null && it != 15 }) {
                // The seeder connects out to the app's port, and this is retried every second
                // until the loop ends.
                seeder.find(ti.infoHash())?.swig()?.connect_peer(TcpEndpoint("127.0.0.1", appPort).swig())
                Thread.sleep(1000)
            }
        }.apply { start() }
        return info to data
    }

    /**
     * singleOrNull gives null when no row holds this source, or when more than one does.
     */
    private fun fetchStatus(uri: Uri): Int? =
        runBlocking { TorrentDataBase.getInstance().getFetchDao().getFetchesBySource(uri.toString()) }.singleOrNull()?.status

    /**
     * single() fails the test unless exactly one task has this hash.
     */
    private fun ui(hash: String): TorrentUi = TorrentUi.fromTaskTorrentDownload(
        runBlocking { TorrentDataBase.getInstance().getTorrentDao().getTasksByHash(hash) }.single()
    )

    private fun seedDir(): File = File(app.cacheDir, "seed").apply { mkdirs() }

    private fun makeTorrent(name: String, size: Int): File = TorrentTestSupport.makeTorrent(seedDir(), app.cacheDir, name, size)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
