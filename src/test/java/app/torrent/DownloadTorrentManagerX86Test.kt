package app.torrent

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.config.TorrentStorage
import app.toast.AppContext
import com.zennorex.android.lib.torrent.core.TorrentUi
import com.zennorex.android.lib.tt.db.TorrentDataBase
import com.zennorex.app.torrent.R
import java.io.File
import java.net.ServerSocket
import kotlin.random.Random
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
import org.libtorrent4j.SessionParams
import org.libtorrent4j.SettingsPack
import org.libtorrent4j.TcpEndpoint
import org.libtorrent4j.TorrentBuilder
import org.libtorrent4j.TorrentInfo
import org.libtorrent4j.swig.settings_pack.bool_types
import org.libtorrent4j.swig.settings_pack.string_types
import org.libtorrent4j.swig.torrent_flags_t
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The torrent jobs through DownloadTorrentManager as the app calls them. App is not started here:
 * the test sets the context holder as App.attachBaseContext does, and starts the manager's session
 * as App.onCreate does (resumeAll), after starting it on loopback only (no DHT, LSD, UPnP or
 * NAT-PMP, so nothing leaves this machine). A second session in the test seeds on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadTorrentManagerX86Test {
    private lateinit var app: Application
    private val seeder = SessionManager()
    private val appPort = freePort()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val manager = DownloadTorrentManager.getInstance()
        val torrents = DownloadTorrentManager::class.java.getDeclaredField("manager").apply { isAccessible = true }.get(manager)
        val engine = torrents.javaClass.getDeclaredField("engine").apply { isAccessible = true }.get(torrents) as SessionManager
        engine.start(loopbackParams(appPort))
        manager.resumeAll()
        seeder.start(loopbackParams(freePort()))
    }

    @After
    fun tearDown() {
        seeder.stop()
        DownloadTorrentManager.getInstance().cancelAll()
    }

    @Test
    fun fetchesATorrentFileAndRejectsOtherFiles() {
        val manager = DownloadTorrentManager.getInstance()
        val torrent = makeTorrent("fetched.bin", 40000)

        runBlocking { manager.fetch(Uri.fromFile(torrent)) }
        idle()

        val row = runBlocking { TorrentDataBase.getInstance().getFetchDao().getFetchesBySource(Uri.fromFile(torrent).toString()) }.single()
        val info = manager.uriResults.value!!.content.second
        assertEquals(11, row.status)
        assertEquals("fetched.bin", info.name)
        assertEquals(40000L, info.totalSize)
        assertEquals("fetched.bin", info.fileInfo.single().name)
        assertArrayEquals(arrayOf(1), info.priorities)

        val notTorrent = File(app.cacheDir, "notes.torrent").apply { writeText("not bencoded") }
        runBlocking { manager.fetch(Uri.fromFile(notTorrent)) }
        idle()

        assertEquals(app.getString(R.string.error_not_torrent_file), manager.messages.value!!.content)
        assertTrue(runBlocking { TorrentDataBase.getInstance().getFetchDao().getFetchesBySource(Uri.fromFile(notTorrent).toString()) }.isEmpty())
    }

    @Test
    fun downloadsFromASeederOnLoopback() {
        val (info, data) = fetchAndDownload("movie.bin", 300000)
        assertEquals(13, status(info.hash))

        waitFor { status(info.hash) == 15 }

        assertArrayEquals(data, File(TorrentStorage.getSaveDir(), "movie.bin").readBytes())
        val fetchRow = runBlocking { TorrentDataBase.getInstance().getFetchDao().getFetchesBySource(Uri.fromFile(File(app.cacheDir, "movie.bin.torrent")).toString()) }
        assertEquals(9, fetchRow.single().status)
    }

    @Test
    fun pausesResumesAndDeletesWithAndWithoutFiles() {
        val manager = DownloadTorrentManager.getInstance()
        val (kept, _) = fetchAndDownload("kept.bin", 50000)
        val (gone, _) = fetchAndDownload("gone.bin", 50000)
        waitFor { status(kept.hash) == 15 && status(gone.hash) == 15 }

        manager.removeByHash(kept.hash)
        waitFor { status(kept.hash) == 14 }
        runBlocking { manager.relocateTorrent(kept.hash) }
        waitFor { status(kept.hash) == 13 }

        runBlocking { manager.deleteTorrent(ui(kept.hash), false) }
        runBlocking { manager.deleteTorrent(ui(gone.hash), true) }
        waitFor { !File(TorrentStorage.getSaveDir(), "gone.bin").exists() }

        assertEquals(null, status(kept.hash))
        assertEquals(null, status(gone.hash))
        assertTrue(File(TorrentStorage.getSaveDir(), "kept.bin").exists())
        assertFalse(TorrentStorage.getTorrentFileByHash(gone.hash).exists())
        assertTrue(TorrentStorage.getTorrentFileByHash(kept.hash).exists())
    }

    /** Seeds a new file, fetches its .torrent through the manager and starts the download. */
    private fun fetchAndDownload(name: String, size: Int): Pair<TorrentInfo2, ByteArray> {
        val manager = DownloadTorrentManager.getInstance()
        val torrent = makeTorrent(name, size)
        val data = File(seedDir(), name).readBytes()
        val ti = TorrentInfo(torrent)
        seeder.download(ti, seedDir(), null, null, null, torrent_flags_t())
        waitFor { seeder.find(ti.infoHash())?.status()?.isSeeding == true }

        val uri = Uri.fromFile(torrent)
        runBlocking { manager.fetch(uri) }
        idle()
        val info = manager.uriResults.value!!.content.second
        runBlocking { manager.download(info, uri) }
        // The seeder dials the app's session, which has no tracker, DHT or LSD to find it.
        Thread {
            try {
                while (status(info.hash) == 13) {
                    seeder.find(ti.infoHash())?.swig()?.connect_peer(TcpEndpoint("127.0.0.1", appPort).swig())
                    Thread.sleep(1000)
                }
            } catch (e: Exception) {
                // The seeder may have been stopped by the end of the test.
            }
        }.start()
        return info to data
    }

    private fun status(hash: String): Int? =
        runBlocking { TorrentDataBase.getInstance().getTorrentDao().getTasksBySource(hash) }.singleOrNull()?.status

    private fun ui(hash: String): TorrentUi = TorrentUi.fromTaskTorrentDownload(
        runBlocking { TorrentDataBase.getInstance().getTorrentDao().getTasksBySource(hash) }.single()
    )

    private fun seedDir(): File = File(app.cacheDir, "seed").apply { mkdirs() }

    /** Writes a file of random bytes in the seed folder and its .torrent in the cache folder. */
    private fun makeTorrent(name: String, size: Int): File {
        val file = File(seedDir(), name).apply { writeBytes(Random.nextBytes(size)) }
        val bytes = TorrentBuilder().path(file).generate().entry().bencode()
        return File(app.cacheDir, "$name.torrent").apply { writeBytes(bytes) }
    }

    private fun loopbackParams(port: Int): SessionParams {
        val sp = SettingsPack()
        sp.setString(string_types.listen_interfaces.swigValue(), "127.0.0.1:$port")
        sp.setEnableDht(false)
        sp.setEnableLsd(false)
        sp.setBoolean(bool_types.enable_upnp.swigValue(), false)
        sp.setBoolean(bool_types.enable_natpmp.swigValue(), false)
        sp.setBoolean(bool_types.allow_multiple_connections_per_ip.swigValue(), true)
        return SessionParams(sp)
    }

    private fun freePort(): Int = ServerSocket(0).use { it.localPort }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(200)
        }
    }
}
