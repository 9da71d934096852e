/*
 * Runs a libtorrent4j session that adds torrent downloads, updates their file priorities and
 * resolves magnet links, and reports session events to a CompositeListener. The session starts
 * lazily with a fixed SettingsPack, and startup counts as done once at least 10 DHT nodes are
 * known. The download calls go into the session, and the matching TorrentDownload wrappers only
 * show up in the torrents map when the AlertHandler receives ADD_TORRENT. Entries leave the map on
 * TORRENT_REMOVED, and the map is cleared on stop, so the map only holds what the session has
 * confirmed.
 */
package app.torrent2

import android.util.Log
import app.config.ResourceIds
import app.config.TorrentStorage
import app.toast.AppContext
import app.torrent.CompositeListener
import app.torrent.TorrentInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.libtorrent4j.AlertListener
import org.libtorrent4j.Priority
import org.libtorrent4j.SessionManager
import org.libtorrent4j.SessionParams
import org.libtorrent4j.SettingsPack
import org.libtorrent4j.TorrentInfo
import org.libtorrent4j.alerts.AddTorrentAlert
import org.libtorrent4j.alerts.Alert
import org.libtorrent4j.alerts.AlertType
import org.libtorrent4j.alerts.ListenFailedAlert
import org.libtorrent4j.alerts.PortmapErrorAlert
import org.libtorrent4j.alerts.SessionErrorAlert
import org.libtorrent4j.alerts.TorrentRemovedAlert
import org.libtorrent4j.swig.libtorrent
import org.libtorrent4j.swig.settings_pack.bool_types
import org.libtorrent4j.swig.settings_pack.int_types
import org.libtorrent4j.swig.settings_pack.string_types
import org.libtorrent4j.swig.torrent_flags_t

internal class TorrentEngine(val torrentListener: CompositeListener) : SessionManager() {
    /**
     * Keyed by the lowercase hex info hash, written only by the alert handler and onBeforeStop, so
     * a lookup right after download() can still return null.
     */
    private val torrents: ConcurrentHashMap<String, TorrentDownload> = ConcurrentHashMap()
    private val alertListener: AlertHandler = AlertHandler()

    @Volatile private var preStarting: Boolean = false

    @Synchronized
    fun preStart() {
        if (preStarting) {
            return
        }
        preStarting = true
        GlobalScope.launch(Dispatchers.IO) {
            checkServiceStart()
            preStarting = false
        }
    }

    /**
     * Each pause is wrapped on its own, so one failing torrent does not stop the rest from being
     * paused.
     */
    fun pauseAll() {
        for (entry in torrents) {
            try {
                entry.value.pause()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")

            }
        }
    }

    fun buildSessionParams(): SessionParams {

        val sp = SettingsPack()
        sp.setEnableLsd(true)

        // Both values are halved from the SettingsPack defaults rather than set to absolute
        // numbers.
        sp.maxQueuedDiskBytes(sp.maxQueuedDiskBytes() / 2)
        sp.sendBufferWatermark(sp.sendBufferWatermark() / 2)
        sp.activeDownloads(4)
        sp.activeSeeds(4)
        sp.maxPeerlistSize(200)
        sp.tickInterval(1000)
        sp.inactivityTimeout(60)
        sp.seedingOutgoingConnections(false)
        sp.connectionsLimit(200)
        sp.setEnableDht(true)
        sp.setEnableLsd(true)
        sp.setBoolean(bool_types.enable_incoming_utp.swigValue(), true)
        sp.setBoolean(bool_types.enable_outgoing_utp.swigValue(), true)
        sp.setBoolean(bool_types.enable_upnp.swigValue(), true)
        sp.setBoolean(bool_types.enable_natpmp.swigValue(), true)

        val port = Random().nextInt(20000) + 37000
        val interfaces: String = String.format(Locale.US, "0.0.0.0:%1\$d,[::]:%1\$d", port)
        val maxRetryPort = 10
        // Parses to [1, 2, 3], which feeds both the peer fingerprint and the user agent below.
        val version = "1.2.3".split(".").map { it.toInt() }

        sp.setString(string_types.listen_interfaces.swigValue(), interfaces)
        sp.setInteger(int_types.max_retry_port_bind.swigValue(), maxRetryPort)
        sp.setInteger(int_types.active_limit.swigValue(), 2000)
        sp.setInteger(int_types.stop_tracker_timeout.swigValue(), 0)
        sp.setInteger(int_types.alert_queue_size.swigValue(), 5000)
        sp.setBoolean(bool_types.upnp_ignore_nonrouters.swigValue(), true)
        sp.setBoolean(bool_types.enable_dht.swigValue(), true)
        sp.setString(string_types.dht_bootstrap_nodes.swigValue(), dhtBootstrapNodes())
        sp.setBoolean(bool_types.enable_ip_notifier.swigValue(), false)

        sp.setString(string_types.peer_fingerprint.swigValue(), libtorrent.generate_fingerprint("4j", version[0], version[1], version[2], 1))
        sp.setString(string_types.user_agent.swigValue(), String.format(Locale.ENGLISH, "DTorrent/%d.%d.%d libTorrent/%s", version[0], version[1], version[2], libtorrent.version()))

        Log.e(TAG, "Peer Fingerprint: " + sp.getString(string_types.peer_fingerprint.swigValue()))
        Log.e(TAG, "User Agent: : " + sp.getString(string_types.user_agent.swigValue()))
        return SessionParams(sp)
    }

    /**
     * elapsed counts polls, not milliseconds: maxCount is 10000 / 200 = 50 polls, so it gives up
     * after about 10 s. The first check runs only after one 200 ms delay. Both callers in this
     * class go on whatever it returns.
     */
    private suspend fun checkServiceStart(): Boolean {
        Log.d(TAG, "1. check is is running")
        if (!isRunning) {
            start(buildSessionParams())
        }
        var elapsed = 0L
        val maxTime = 10000L
        val sleepTime = 200L
        val maxCount = maxTime / sleepTime
        Log.d(TAG, "2. check is starting，node:" + stats().dhtNodes())
        // Poll until enough DHT nodes are known or the time budget runs out
        while (true) {
            delay(sleepTime)
            elapsed++
            if (stats().dhtNodes() >= 10) {
                Log.d(TAG, "3. start ok,time:" + elapsed * sleepTime + " ms,node:" + stats().dhtNodes())
                return true
            }
            if (maxCount == elapsed) {
                Log.e(TAG, "3. start err,time out")
                return false
            }
        }
    }

    /**
     * preStart only launches the startup check and returns at once, so the steps below run without
     * waiting for the session to be ready.
     */
    fun download(t: TorrentInfo2, downloadDirect: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val infoHash = t.hash
            preStart()

            // A torrent whose bytes fail to parse is dropped after logging, and the listener is
            // not told.
            val ti: TorrentInfo? = try {
                TorrentInfo(t.byteArray)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", "default " + e.message)
                null
            }
            ti ?: return@launch

            val storedPriorities = t.priorities
            // Any stored value other than 0 maps to DEFAULT. For example, [0, 4, 1] becomes
            // [IGNORE, DEFAULT, DEFAULT].
            val priorities = storedPriorities.map {
                if (it == 0) {
                    Priority.IGNORE
                } else {
                    Priority.DEFAULT
                }
            }.toTypedArray()

            val fileCount = ti.numFiles()
            val priorityCount = priorities.size

            // If the session already has this torrent, it is never added again: only its
            // priorities may change. The new priorities are applied and the torrent resumed only
            // when the counts match and at least one entry differs.
            val oldHandle = find(ti.infoHash())
            if (null != oldHandle) {
                Log.e(TAG, "$infoHash , new priorities: ${priorities.joinToString(",")}")
                val currentPriorities = oldHandle.filePriorities()
                if (currentPriorities.size == t.priorities.size) {
                    var changed = false
                    for (i in currentPriorities.indices) {
                        if (currentPriorities[i] != priorities[i]) {
                            changed = true
                            break
                        }
                    }
                    if (changed) {
                        oldHandle.prioritizeFiles(priorities)
                        oldHandle.resume()
                        Log.e(TAG, "add download torrent $infoHash priorities changed")
                    } else {
                        Log.e(TAG, "add download torrent $infoHash but nothing changed")
                    }
                } else {
                    Log.e(TAG, "ignore priorities torrent $infoHash size not match")
                }
                return@launch
            }

            // Used only in the log below: 1 means the stored priorities were padded, -1 means they
            // were cut, and 0 means they fit.
            var equal = 0

            val fastInfoHash = ti.infoHash().toHex()
            // If a saved resume file exists for this hash, libtorrent is given it so it can skip
            // rechecking the data it already has.
            val fastResume = TorrentStorage.getFastResumeFile(fastInfoHash)
            val resumeData = if (fastResume.exists()) fastResume else null
            val saveDir = File(downloadDirect)
            // The priority list is fitted to the torrent's file count. With 5 files and 3
            // priorities the result is [p0, p1, p2, DEFAULT, DEFAULT]. With 2 files and 3
            // priorities only p0 and p1 are kept.
            if (fileCount > priorityCount) {
                val newFilePriorities = Array(fileCount) { Priority.DEFAULT }
                for (i in priorities.indices) {
                    newFilePriorities[i] = priorities[i]
                }
                // Calls the SessionManager overload, which adds the torrent asynchronously. The
                // TorrentDownload wrapper is created later, in the ADD_TORRENT alert branch.
                download(ti, saveDir, resumeData, newFilePriorities, null, torrent_flags_t())
                equal = 1
            } else if (fileCount < priorityCount) {
                val newFilePriorities = Array(fileCount) { Priority.DEFAULT }
                for (i in newFilePriorities.indices) {
                    newFilePriorities[i] = priorities[i]
                }
                download(ti, saveDir, resumeData, newFilePriorities, null, torrent_flags_t())
                equal = -1
            } else {
                download(ti, saveDir, resumeData, priorities, null, torrent_flags_t())
            }

            Log.e(TAG, "add download $infoHash,equal = $equal")

        }
    }

    fun findTorrent(infoHash: String): TorrentDownload? {
        return torrents[infoHash]
    }

    fun removeTorrent(infoHash: String, deleteData: Boolean) {
        findTorrent(infoHash)?.remove(deleteData)
    }

    /**
     * The alert handler is registered before the session starts, so ADD_TORRENT alerts for resumed
     * torrents are not missed.
     */
    override fun onBeforeStart() {
        super.onBeforeStart()
        addListener(alertListener)
        torrentListener.onSessionStarting()
    }

    /**
     * Clearing the map on stop drops every wrapper, so findTorrent returns null until the next
     * session re-adds the torrents.
     */
    override fun onBeforeStop() {
        super.onBeforeStop()
        removeListener(alertListener)
        torrents.clear()
    }

    /**
     * Comma-separated host:port list, in the format the dht_bootstrap_nodes setting expects.
     */
    private fun dhtBootstrapNodes(): String {
        return (StringBuilder().append("dht.libtorrent.org:25401").append(",")
            .append("router.bittorrent.com:6881").append(",").append("dht.transmissionbt.com:6881").append(",")
            .append("router.silotis.us:6881")
            .toString())
    }

    /**
     * Returns null when the magnet cannot be resolved or fetching throws.
     */
    suspend fun fetchTorrentInfo(magnetUri: String): TorrentInfo? {
        // A cold session is started and awaited first: fetchMagnet gives nothing without one.
        if (!isRunning) checkServiceStart()
        Log.d(TAG, "now fetch dhtNodes${dhtNodes()}")
        return suspendCoroutine { continuation ->
            var ti: TorrentInfo? = null
            try {
                // fetchMagnet blocks for up to 15 seconds on the calling thread, using the system
                // temp directory as its save path. The suspendCoroutine wrapper does not move this
                // work to another thread.
                val data: ByteArray? = fetchMagnet(magnetUri, 15, File(System.getProperty("java.io.tmpdir")))
                ti = if (null != data) {
                    TorrentInfo.bdecode(data)
                } else {
                    Log.d(TAG, "fail get torrent")
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", "default " + e.message)
            }
            // resume is reached exactly once on every path, with null for both a failed fetch and
            // an exception.
            continuation.resume(ti)
        }
    }

    /**
     * Turns session alerts into changes to the torrents map and into messages for the listener.
     * types() limits delivery to the five alert kinds in ALERT_TYPES.
     */
    inner class AlertHandler : AlertListener {
        override fun types(): IntArray {
            return ALERT_TYPES
        }

        override fun alert(alert: Alert<*>) {

            if (null == alert) {
                Log.e(TAG, "TE alert null alert")
                return
            }
            Log.e(TAG, "TE alert $alert")

            when (alert.type()) {
                AlertType.ADD_TORRENT -> {
                    alert as AddTorrentAlert
                    // The handle is looked up again from the session by the alert's hash. If the
                    // torrent is already gone, nothing is stored and onAdded is not called.
                    find(alert.handle().infoHash())?.let {
                        val infoHash = it.infoHash().toHex()
                        Log.e(TAG, "add $infoHash")
                        torrents[infoHash] = TorrentDownload(infoHash, it, torrentListener, this@TorrentEngine)
                        torrentListener.onAdded(infoHash)
                    }
                }
                // Removal uses the best available hash in hex, the same key format used when the
                // torrent was added.
                AlertType.TORRENT_REMOVED -> torrents.remove((alert as TorrentRemovedAlert).infoHashes.best.toHex())
                AlertType.SESSION_ERROR -> torrentListener.onMessage(TorrentInfos.errorMessage((alert as SessionErrorAlert).error()))
                AlertType.PORTMAP_ERROR -> torrentListener.onMessage(TorrentInfos.errorMessage((alert as PortmapErrorAlert).error()))
                AlertType.LISTEN_FAILED -> {
                    alert as ListenFailedAlert
                    // Builds a localised message from the failed address, port, socket type and
                    // error text, in that order, to match the resource's format arguments.
                    torrentListener.onMessage(AppContext.context.getString(ResourceIds.error_listen_failed,
                        alert.address().toString(),
                        alert.port(),
                        alert.socketType().toString(),
                        TorrentInfos.errorMessage(alert.error())
                    ))
                }
                else -> Log.e(TAG, "not hand ${alert.type()}")
            }
        }

    }

    companion object {
        private const val TAG = "TorrentEngine"

        /**
         * These five types are what types() hands to the session, and each one has a branch in
         * alert().
         */
        private val ALERT_TYPES: IntArray
        init {
            ALERT_TYPES = intArrayOf(
                AlertType.ADD_TORRENT.swig(),
                AlertType.TORRENT_REMOVED.swig(),
                AlertType.SESSION_ERROR.swig(),
                AlertType.PORTMAP_ERROR.swig(),
                AlertType.LISTEN_FAILED.swig()
            )
        }
    }
}
