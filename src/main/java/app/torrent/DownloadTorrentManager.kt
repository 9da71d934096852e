/*
 * Connects the app to two download backends: a fetcher that turns URIs into torrent metadata and a
 * torrent manager that runs the downloads. It exposes their state as LiveData. The downloading
 * list joins the fetcher's torrents with the manager's task flow, and downloaded mirrors the
 * manager's completed flow. Both are collected on IO and end without error unless the debug flag
 * is set, in which case the error is rethrown. The two listener objects turn backend callbacks
 * into Events on messages and uriResults. When the manager reports that a session is starting, the
 * fetcher resumes its history before the manager does.
 */
package app.torrent

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.config.ResourceIds
import app.event.Event
import app.toast.AppContext
import app.toast.DebugFlags
import app.torrent2.Torrent4JManager
import com.zennorex.android.lib.torrent.core.FetchManager
import com.zennorex.android.lib.torrent.core.TorrentManager
import com.zennorex.android.lib.torrent.core.TorrentUi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class DownloadTorrentManager {

    /**
     * Assigned in init with this instance and given managerCallback; the fetcher is built around
     * it, so it must exist first.
     */
    private var manager: TorrentManager
    private val fetcher: FetchManager
    /**
     * Time in milliseconds of the last re-post in refreshTask; starting at 0 means the first
     * refresh always posts.
     */
    private var lastRefreshTime = 0L

    val downloading: LiveData<List<TorrentUi>>
    val downloaded: LiveData<List<TaskTorrentDownload>>
    val uriResults = MutableLiveData<Event<Pair<Uri, TorrentInfo2>>>()
    val messages = MutableLiveData<Event<String>>()

    /**
     * Each outcome of a URI fetch becomes either a uriResults event or a localized message.
     */
    private val uriCallback: FetchListener =
        object : FetchListener {
            override fun onNotTorrent(uri: Uri) {
                messages.postValue(Event(AppContext.context.getString(ResourceIds.error_not_torrent_file)))
            }

            override fun onCompleted(uri: Uri, torrentInfo: TorrentInfo2) {
                uriResults.postValue(Event(uri to torrentInfo))
            }

            override fun onFailed(uri: Uri) {
                messages.postValue(Event(AppContext.context.getString(ResourceIds.toast_fetch_fail)))
            }
        }
    private val managerCallback =
        object : CompositeListener {
            override fun onAdded(id: String) {
            }

            override fun onPaused(id: String) {
            }

            override fun onMessage(message: String) {
                // postValue is used so these callbacks may arrive on any thread.
                messages.postValue(Event(message))
            }

            override fun onUpdated(id: String) {
            }

            override fun onFinished(id: String) {
            }

            override fun onRemoved(id: String) {
            }

            override fun onError(id: String, message: String) {
                messages.postValue(Event(message))
            }

            override fun onResumed(id: String) {
            }

            override fun onSessionStarting() {
                fetcher.historyResume()
                manager.historyResume()
            }
        }

    init {
        manager =  Torrent4JManager(this).apply {
            downloadListener = managerCallback
        }
        fetcher = TorrentFetcher(manager, uriCallback)
        // combine emits only after both flows have emitted once, then on every emission of either;
        // fetcher entries come first in the joined list.
        downloading = combine(fetcher.torrents,manager.taskFlow) { legacyList, torrent4jList ->
            legacyList + torrent4jList
        }
            .catch { e ->
                if (DebugFlags.INSTANCE.isDebug) throw e
            }
            .asLiveData(Dispatchers.IO)
        downloaded = manager.completedFlow
            .catch { e ->
                if (DebugFlags.INSTANCE.isDebug) throw e
            }
            .asLiveData(Dispatchers.IO)
        
    }

    fun parseTorrent(torrentFile: File): TorrentInfo2? = manager.parseTorrentFile(torrentFile)


    fun pauseTorrent(hash: String) {
        manager.pauseTorrent(hash)
    }

    fun refreshTask(id: String){
        try {
            val list = downloading.value
            list?.let {
                // If no entry has this hash, the method returns without filling or refreshing. A
                // null list also does nothing.
                val task = it.firstOrNull { torrent -> torrent.hash == id } ?: return
                // The status is filled into the task object held in the current list, so the list
                // being re-posted carries the update.
                manager.fillStatus(task)
                // Refresh the list at most once per second
                var currentTime = System.currentTimeMillis()
                // With lastRefreshTime 1000, a call at 1800 only fills the status, and a call at
                // 2000 also posts the list and records 2000.
                if (currentTime - lastRefreshTime >= 1000L) {
                    lastRefreshTime = currentTime
                    (downloading as? MutableLiveData)?.postValue(it)
                }
            }
        }
        catch (e: Exception) {
            // Any exception is printed and logged and is not passed on to the caller.
            e.printStackTrace()
            Log.e("Lang", e.message ?: "")
        }
    }

    suspend fun changePriority(torrentInfo: TorrentInfo2) {
        withContext(Dispatchers.IO) {
            manager.changePriority(torrentInfo,torrentInfo.hash)
        }
    }

    suspend fun deleteTorrent(torrent: TorrentUi, deleteDownloadedContent: Boolean) {
        withContext(Dispatchers.IO) {
            // Check if it's a legacy torrent based on the isLegacy field
            if (torrent.isLegacy) {
                fetcher.deleteTorrent(torrent.source)
            } else {
                manager.deleteTorrent(torrent.hash,deleteDownloadedContent)
            }
        }
    }

    suspend fun download(
        torrentInfo: TorrentInfo2,
        uri: Uri,
    ) {
        withContext(Dispatchers.IO) {
            // The URI is marked as used before the manager starts the download.
            fetcher.torrentUsed(uri.toString())
            manager.download(torrentInfo,uri)
        }
    }

    suspend fun fetch(uri: Uri) {
        withContext(Dispatchers.IO) {
            fetcher.fetch(uri)
        }
    }
    suspend fun markUsed(uri: String) {
        // Unlike fetch, this runs on the caller's dispatcher.
        fetcher.torrentUsed(uri)
    }
    fun pauseAll(){
        manager.pauseAll()
    }
    fun startSession(){
        manager.startSession()
    }

    fun startAll(){
        manager.resumeAll()
    }

    suspend fun resumeTorrent(hash: String) {
        manager.resumeTorrent(hash)
    }
    fun cancelAll(){
        // Only the manager is released; the fetcher is left as it is.
        manager.release()
    }

    companion object {
        /**
         * lazy uses its default synchronized mode, so concurrent first calls still construct only
         * one instance.
         */
        private val instanceHolder = lazy { DownloadTorrentManager() }

        fun getInstance(): DownloadTorrentManager = instanceHolder.value
    }
}
