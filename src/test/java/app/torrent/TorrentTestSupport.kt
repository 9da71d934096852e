/*
 * Helpers for the torrent tests. engine reaches the manager's private SessionManager by reflection
 * so a test can start it with loopbackParams. makeTorrent writes the data and its .torrent,
 * freePort picks listening ports, and status with waitFor polls TorrentDataBase until a job
 * reaches an expected state.
 */
package app.torrent

import com.zennorex.android.lib.tt.db.TorrentDataBase
import java.io.File
import java.net.ServerSocket
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.libtorrent4j.SessionManager
import org.libtorrent4j.SessionParams
import org.libtorrent4j.SettingsPack
import org.libtorrent4j.TorrentBuilder
import org.libtorrent4j.swig.settings_pack.bool_types
import org.libtorrent4j.swig.settings_pack.string_types

/**
 * What the torrent tests share: the manager's session started on loopback only (no DHT, LSD, UPnP
 * or NAT-PMP, so nothing leaves this machine), torrents made on disk, and the rows they read.
 */
object TorrentTestSupport {
    /** The manager's own session (its TorrentEngine), which the app reaches only through the manager. */
    fun engine(manager: DownloadTorrentManager): SessionManager {
        // The fields are looked up by name, "manager" and then "engine". Renaming either one
        // breaks every torrent test at run time, not at compile time.
        val torrents = DownloadTorrentManager::class.java.getDeclaredField("manager").apply { isAccessible = true }.get(manager)
        return torrents.javaClass.getDeclaredField("engine").apply { isAccessible = true }.get(torrents) as SessionManager
    }

    fun loopbackParams(port: Int): SessionParams {
        val sp = SettingsPack()
        // listen_interfaces takes "address:port", so the session listens only on 127.0.0.1.
        sp.setString(string_types.listen_interfaces.swigValue(), "127.0.0.1:$port")
        sp.setEnableDht(false)
        sp.setEnableLsd(false)
        sp.setBoolean(bool_types.enable_upnp.swigValue(), false)
        sp.setBoolean(bool_types.enable_natpmp.swigValue(), false)
        sp.setBoolean(bool_types.allow_multiple_connections_per_ip.swigValue(), true)
        return SessionParams(sp)
    }

    /**
     * Port 0 asks the system for a free port. The socket closes at once, leaving that number for a
     * session to bind.
     */
    fun freePort(): Int = ServerSocket(0).use { it.localPort }

    /** Writes a file of random bytes in seedDir and its .torrent in torrentDir. */
    fun makeTorrent(seedDir: File, torrentDir: File, name: String, size: Int): File {
        // Random content gives each call its own info hash, so the torrent cannot match one from
        // an earlier test.
        val file = File(seedDir.apply { mkdirs() }, name).apply { writeBytes(Random.nextBytes(size)) }
        // TorrentBuilder hashes the file, and its entry is bencoded into the .torrent bytes.
        val bytes = TorrentBuilder().path(file).generate().entry().bencode()
        return File(torrentDir, "$name.torrent").apply { writeBytes(bytes) }
    }

    fun status(hash: String): Int? =
        runBlocking { TorrentDataBase.getInstance().getTorrentDao().getTasksByHash(hash) }.singleOrNull()?.status

    fun waitFor(condition: () -> Boolean) {
        // The deadline is 60 s, checked every 200 ms. The main looper is not idled here, so other
        // threads must make the condition true.
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(200)
        }
    }
}
