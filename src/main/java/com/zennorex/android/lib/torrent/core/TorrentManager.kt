/*
 * Keeps a database of torrent tasks in step with a download engine, which subclasses supply
 * through the abstract parse, pause, resume, start and remove methods. Engine events arrive
 * through statusListener, which writes a status code for the torrent on a background coroutine and
 * then passes the event on to downloadListener. The stored rows feed taskFlow and completedFlow.
 * They also drive historyResume, resumeTorrent and changePriority, which restart downloads from a
 * stored torrent file or fetch the source again. A Wi-Fi-only preference, watched by a preference
 * listener and a connectivity receiver, decides through applyWifiPolicy whether every torrent is
 * paused or resumed.
 */
package com.zennorex.android.lib.torrent.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import app.toast.AppContext
import app.toast.PrefsProvider
import com.zennorex.android.lib.tt.db.TorrentDataBase
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.config.TorrentStorage
import app.torrent.CompositeListener
import app.torrent.DownloadTorrentManager
import app.torrent.TaskTorrentDownload
import app.torrent.TorrentInfo2
import app.util.NetworkUtils

/**
 * The DownloadTorrentManager is used only to refresh a task row and to fetch a torrent source
 * again when no local torrent file is found. Building an instance registers a preference listener
 * and, if the Wi-Fi-only preference is on, the connectivity receiver.
 */
abstract class TorrentManager(private val downloadTorrentManager: DownloadTorrentManager) {
    /**
     * Gets each event after statusListener has handled it; while null, events only update the
     * database.
     */
    var downloadListener: CompositeListener? = null
    private val torrentDao = TorrentDataBase.getInstance().getTorrentDao()

    private val connectReceiver = ConnectBroadCastReceiver()
    /**
     * Single source shared by taskFlow, completedFlow and resumeAll.
     */
    private val torrentFlow = torrentDao.observeAllTasks()
    /**
     * Every emission calls fillStatus for each visible task, so this side effect repeats on every
     * database change seen by each collector. Status 15 rows go to completedFlow instead, and the
     * newest addTime comes first.
     */
    val taskFlow = torrentFlow.map { tasks ->
        tasks.filter {
            it.status != 15
        }.map {
            TorrentUi.fromTaskTorrentDownload(it).apply {
                fillStatus(this)
            }
        }.sortedByDescending { it.addTime }
    }

    /**
     * Emits the raw rows that onFinished marked 15; unlike taskFlow, they are neither converted
     * nor sorted.
     */
    val completedFlow = torrentFlow.map { tasks ->
        tasks.filter {
            it.status == 15
        }
    }

    /**
     * Holds the running resumeAll collection so that a new call cancels the previous one before it
     * starts.
     */
    private var resumeJob: Job? = null

    // Status codes written to the database: -1 removes the record.
    val statusListener = object : CompositeListener {
        override fun onAdded(id: String) {
            // The row is refreshed from the engine before the torrent is paused or resumed under
            // the Wi-Fi rule.
            refreshTorrent(id)
            downloadListener?.onAdded(id)
            // Writing 14 matters because resumeAll only resumes rows with status 14, so this
            // torrent is picked up again once Wi-Fi returns.
            if (isWifiBlocked()) {
                pauseTorrent(id)
                // A torrent is added paused, so pausing it here posts no paused alert: its row is
                // marked paused here.
                updateStatus(id, 14)
            } else {
                tryResumeTorrent(id)
            }
        }

        // -1 makes updateStatus delete the row instead of storing a code, so the torrent drops out
        // of both flows.
        override fun onRemoved(id: String) {
            updateStatus(id, -1)
            downloadListener?.onRemoved(id)
        }

        override fun onMessage(message: String) {
            downloadListener?.onMessage(message)
        }

        override fun onPaused(id: String) {
            updateStatus(id, 14)
            downloadListener?.onPaused(id)
        }

        // Updates refresh the row through DownloadTorrentManager rather than writing a status
        // code.
        override fun onUpdated(id: String) {
            refreshTorrent(id)
            downloadListener?.onUpdated(id)
        }

        // Only downloadListener gets the message text; the row stores just code 16.
        override fun onError(id: String, message: String) {
            updateStatus(id, 16)
            downloadListener?.onError(id, message)
        }

        // Status 15 moves the row from taskFlow to completedFlow on the next emission.
        override fun onFinished(id: String) {
            updateStatus(id, 15)
            downloadListener?.onFinished(id)
        }

        // 13 is also the status that download() stores for a new task.
        override fun onResumed(id: String) {
            updateStatus(id, 13)
            downloadListener?.onResumed(id)
        }

        override fun onSessionStarting() {
            downloadListener?.onSessionStarting()
        }
    }

    /**
     * Reacts only to the Wi-Fi-only key. It first registers or drops the connectivity receiver to
     * match the new value, then pauses or resumes everything. The listener is kept in a field
     * because SharedPreferences holds registered listeners weakly.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "sp_setting_enable_only_wifi_download") {
            updateConnectReceiver()
            applyWifiPolicy()
        }
    }

    /**
     * Applies the current preference once at construction, before any change event can arrive.
     */
    init {
        updateConnectReceiver()
        PrefsProvider.prefs().registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    abstract suspend fun parseUri(uri: Uri): TorrentInfo2?
    abstract fun parseTorrentFile(file: File): TorrentInfo2?
    abstract fun parseTorrentStream(fis: FileInputStream): TorrentInfo2?
    abstract fun parseTorrentBytes(sourceBytes: ByteArray): TorrentInfo2?
    abstract fun tryResumeTorrent(hash: String): Boolean
    abstract fun pauseTorrent(hash: String)
    abstract fun fillStatus(torrentUi: TorrentUi)
    abstract fun pauseAll()
    abstract fun startSession()
    abstract fun release()
    abstract fun startDownload(info: TorrentInfo2, directory: String)
    abstract suspend fun removeTorrent(hash: String, delete: Boolean)

    abstract fun isEngineRunning(): Boolean

    /**
     * Example: with the preference on and Wi-Fi off, pauseAll runs; with the preference off or
     * Wi-Fi connected, resumeAll runs.
     */
    fun applyWifiPolicy() {
        // While the engine is not running, nothing is paused or resumed.
        if (!isEngineRunning()) return
        if (isWifiBlocked()) {
            pauseAll()
        } else {
            resumeAll()
        }
    }

    /**
     * Blocked only when both hold: the preference is true (it defaults to false) and NetworkUtils
     * reports no Wi-Fi. With the preference off, nothing is ever blocked.
     */
    fun isWifiBlocked(): Boolean {
        return PrefsProvider.prefs()
            .getBoolean("sp_setting_enable_only_wifi_download", false) &&
                !NetworkUtils.isWifiConnected(AppContext.context)
    }


    /**
     * The receiver's registered flag makes repeated calls register or unregister at most once.
     */
    fun updateConnectReceiver() {
        if (PrefsProvider.prefs().getBoolean("sp_setting_enable_only_wifi_download", false)) {
            connectReceiver.register(AppContext.context)
        } else {
            connectReceiver.unregister(AppContext.context)
        }
    }

    /**
     * The row is deleted first so the flows drop it, then the engine removes the torrent. When
     * delete is true, the torrent, fast-resume and parts files are deleted too. A failed database
     * delete is logged and does not stop the engine removal.
     */
    suspend fun deleteTorrent(hash: String, delete: Boolean) {
        try {
            torrentDao.deleteByHash(hash)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message ?: "")
        }
        removeTorrent(hash, delete)
        if (delete) {
            try {
                TorrentStorage.getTorrentFileByHash(hash).delete()
                TorrentStorage.getFastResumeFile(hash).delete()
                TorrentStorage.getPartsFile(hash).delete()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
        }
    }

    /**
     * The row is created with status 13, the save directory, the torrent file path derived from
     * the name, and ti's priorities. If the insert fails, it is logged and the download still
     * starts.
     */
    suspend fun download(ti: TorrentInfo2, uri: Uri) {
        val task = TaskTorrentDownload(
            ti.hash,
            ti.name,
            uri.toString(),
            TorrentStorage.getSaveDir().absolutePath,
            13,
            TorrentStorage.getTorrentFileByName(ti.name).absolutePath,
            priorities = ti.priorities
        )
        try {
            torrentDao.insertTask(task)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message ?: "")
        }
        startDownload(ti, task.downloadDirectory)
    }

    /**
     * Restarts a stored task. It looks up the local torrent file by hash, name and path and parses
     * it. If that works, it reconciles priorities and starts in the stored directory; otherwise it
     * re-inserts the row and fetches the stored source again.
     */
    private suspend fun historyDownload(dbTask: TaskTorrentDownload) {
        try {
            val torrentInfo2 = TorrentStorage.findTorrentFile(
                dbTask.hash,
                dbTask.name,
                dbTask.torrentPath
            )?.let { parseTorrentFile(it) }
            if (torrentInfo2 != null) {
                // When the sizes differ, the file's list wins and is written back: a row storing 3
                // entries for a file with 5 gets the file's 5. When the sizes match, stored
                // choices are copied over the file's defaults.
                if (dbTask.priorities.size != torrentInfo2.priorities.size) {
                    dbTask.priorities = torrentInfo2.priorities
                    try {
                        torrentDao.insertTask(dbTask)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("Lang", e.message ?: "")
                    }
                } else if (dbTask.priorities.isNotEmpty()) {
                    try {
                        // Copies by index up to fileCount. A failure here is logged and the
                        // download still starts.
                        for (i in 0 until torrentInfo2.fileCount) {
                            torrentInfo2.priorities[i] = dbTask.priorities[i]
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("Lang", e.message ?: "")
                    }
                }
                startDownload(torrentInfo2, dbTask.downloadDirectory)
            } else {
                try {
                    torrentDao.insertTask(dbTask)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Lang", e.message ?: "")
                }
                // With no readable torrent file, the source string that download() saved is
                // fetched again.
                downloadTorrentManager.fetch(Uri.parse(dbTask.source))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message ?: "")
        }
    }

    private fun refreshTorrent(id: String) {
        downloadTorrentManager.refreshTask(id)
    }

    /**
     * Launched on GlobalScope so listener callbacks never wait on the database. Writes from
     * separate calls can finish in any order.
     */
    private fun updateStatus(id: String, status: Int) {
        GlobalScope.launch {
            try {
                if (status != -1)
                    torrentDao.updateStatus(id, status)
                else
                    torrentDao.deleteByHash(id)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
        }
    }

    /**
     * Each task returned by getDownloadingTasks restarts in its own coroutine, so one slow task
     * does not hold up the others. A failed query yields null and nothing is resumed.
     */
    fun historyResume() {
        GlobalScope.launch {
            try {
                torrentDao.getDownloadingTasks()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", "default ${e.message}")
                null
            }?.forEach {
                GlobalScope.launch {
                    historyDownload(it)
                }
            }
        }
    }

    /**
     * Example: rows with statuses 13, 14 and 16 lead to one resumeTorrent call, for the status 14
     * row.
     */
    fun resumeAll() {
        resumeJob?.cancel()
        resumeJob = GlobalScope.launch {
            try {
                // Resumes the paused tasks of the first emitted list, then stops collecting.
                torrentFlow
                    .distinctUntilChanged()
                    .collect {
                        it.forEach {
                            if (it.status == 14)
                                resumeTorrent(it.hash)
                        }
                        cancel()
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
        }
    }

    /**
     * If the engine cannot resume, the torrent is rebuilt from the first stored row through
     * historyDownload. With no row, nothing happens.
     */
    suspend fun resumeTorrent(hash: String) {
        if (tryResumeTorrent(hash))
            return

        Log.w("torrent_impl", "resume fail download again")
        try {
            torrentDao.getTasksByHash(hash)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", "default ${e.message}")
            null
        }?.let {
            if (it.isNotEmpty()) {
                historyDownload(it[0])
            }
        }
    }

    /**
     * Stores the new priorities in the first matching row, then calls startDownload so the engine
     * gets them. A failed query gives null and does nothing.
     */
    suspend fun changePriority(info: TorrentInfo2, hash: String) {
        try {
            torrentDao.getTasksByHash(hash)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", "default ${e.message}")
            null
        }?.let { tasks ->
            if (tasks.isEmpty()) {
                Log.e("torrent_impl", "error fail change priorities")
                // Returns from changePriority itself, so the engine is left untouched.
                return
            }
            tasks[0].priorities = info.priorities
            try {
                torrentDao.insertTask(tasks[0])
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
            startDownload(info, tasks[0].downloadDirectory)
        }
    }


    /**
     * Declared inner so that onReceive can call the enclosing manager's applyWifiPolicy.
     */
    inner class ConnectBroadCastReceiver : BroadcastReceiver() {
        /**
         * Set before the system call, so register and unregister each take effect only once per
         * state change.
         */
        private var registered = false

        fun register(context: Context) {
            if (registered) return
            registered = true
            try {
                context.registerReceiver(
                    this,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
        }

        fun unregister(context: Context) {
            if (!registered) return
            registered = false
            try {
                context.unregisterReceiver(this)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
        }

        /**
         * Null intents and other actions are ignored. Any connectivity change re-runs the policy,
         * which pauses or resumes every torrent.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                applyWifiPolicy()
            }
        }
    }
}
