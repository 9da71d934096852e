/*
 * Stores each torrent fetch as a DAO row with a numeric status and resolves it through the
 * subclass's addTorrent. fetch saves the row at status 10 before resolving. On success it updates
 * the row to 11 with hash, name and file path; on failure it sets 12 or deletes the row, and it
 * notifies fetchListener either way. historyResume calls fetch again for rows still at 10,
 * torrentUsed moves a row to 9, and torrents exposes the DAO's not-completed rows as TorrentUi.
 * Every DAO call catches and logs its exception instead of throwing.
 */
package com.zennorex.android.lib.torrent.core

import android.net.Uri
import android.util.Log

import app.net.UriCodec
import app.torrent.FetchListener
import app.torrent.TorrentFetchTask
import app.torrent.TorrentInfo2
import app.config.TorrentStorage

import com.zennorex.android.lib.tt.db.TorrentDataBase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import java.util.regex.Pattern

/**
 * Subclasses turn a uri into TorrentInfo2 via addTorrent; this class tracks each fetch as a DAO row
 * keyed by its source string.
 */
abstract class FetchManager(private val fetchListener: FetchListener) {
    abstract suspend fun addTorrent(uri: Uri): TorrentInfo2?

    private val fetchDao = TorrentDataBase.getInstance().getFetchDao()

    /**
     * TorrentListFlow converts each list the DAO emits into TorrentUi items.
     */
    val torrents: Flow<List<TorrentUi>> = TorrentListFlow(fetchDao.observeNotCompletedFetches())

    suspend fun deleteTorrent(source: String) {
        try {
            fetchDao.deleteBySource(source)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
    }

    suspend fun fetch(uri: Uri) {
        Log.i("torrent_impl", "fetch $uri")
        val source = uri.toString()

        // A failed lookup turns into an empty list, so the source is then handled as a new fetch.
        val existedFetch = try {
            fetchDao.getFetchesBySource(source)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", "default ${e.message}")

            null
        }.orEmpty()

        // Only the first matching row is reused; any further rows for the same source are not
        // touched.
        val task = if (existedFetch.isNotEmpty()) {
            existedFetch[0]
        } else {
            TorrentFetchTask(source, extractName(uri), "", 10)
        }
        // Saving status 10 before resolving leaves a row that historyResume will fetch again if
        // this call never finishes.
        task.status = 10

        try {
            // insertFetch both creates the row for a new source and rewrites an existing row here.
            fetchDao.insertFetch(task)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }

        var torrent: TorrentInfo2? = null
        if (existedFetch.isEmpty()) {
            torrent = try {
                addTorrent(uri)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", "default ${e.message}")
                null
            }
        } else {
            // For a known source, a torrent file already stored for the row's hash, name and path
            // is tried first. The original uri is the fallback when no file is found or loading it
            // returns null or throws.
            val existFilePath =
                TorrentStorage.findTorrentFile(task.hash, task.name, task.torrentPath)
            if (existFilePath != null) {
                torrent = try {
                    addTorrent(Uri.fromFile(existFilePath))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Lang", "default ${e.message}")
                    null
                }
            }
            if (torrent == null) {
                torrent = try {
                    addTorrent(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Lang", "default ${e.message}")
                    null
                }
            }
        }

        if (torrent != null) {
            task.status = 11
            task.hash = torrent.hash
            task.name = torrent.name
            // The saved path comes from the torrent name through TorrentStorage, not from the uri
            // the torrent was loaded from.
            task.torrentPath = TorrentStorage.getTorrentFileByName(torrent.name).absolutePath

            UriCodec.record(torrent)
            fetchListener.onCompleted(uri, torrent)

            try {
                fetchDao.insertFetch(task)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message.orEmpty())
            }
        } else {
            task.status = 12

            // For file, content or no scheme the row is deleted and onNotTorrent is
            // sent; other schemes keep the row at 12 and get onFailed.
            if (uri.scheme == "file" || uri.scheme == "content" || uri.scheme == null) {
                fetchListener.onNotTorrent(uri)
                try {
                    fetchDao.deleteFetch(task)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Lang", e.message.orEmpty())
                }
            } else {
                fetchListener.onFailed(uri)
                try {
                    fetchDao.insertFetch(task)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Lang", e.message.orEmpty())
                }
            }
        }
    }

    /**
     * Returns the text between the first "&dn=" and the next "&", left URL-encoded. For example,
     * "magnet:?xt=urn:btih:abc&dn=Foo%20Bar&tr=x" gives "Foo%20Bar". If "&dn=" is absent, the
     * whole uri string is returned.
     */
    fun extractName(uri: Uri): String {
        var name = uri.toString()
        try {
            val pattern = Pattern.compile("&dn=[^&]*&?")
            val m = pattern.matcher(name)
            if (m.find()) {
                // substring(4) drops the "&dn=" prefix. The optional trailing "&" that the pattern
                // matched is then trimmed.
                name = m.group().substring(4)
                if (name.endsWith("&")) {
                    name = name.substring(0, name.length - 1)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("Lang", "default ${e.message}")

        }
        return name
    }

    /**
     * Does nothing when no row exists for source or the lookup fails.
     */
    suspend fun torrentUsed(source: String) {
        val existedFetch = try {
            fetchDao.getFetchesBySource(source)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", "default ${e.message}")
            null
        }
        if (existedFetch.isNullOrEmpty()) {
            return
        }
        // Only the first row for the source is set to 9 and saved.
        existedFetch[0].status = 9
        try {
            fetchDao.insertFetch(existedFetch[0])
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
    }

    /**
     * Returns immediately. Each status-10 row whose source parses is fetched in its own
     * GlobalScope coroutine, so resumed fetches run concurrently.
     */
    fun historyResume() {
        GlobalScope.launch {
            val list = try {
                fetchDao.getFetchesWithStatus10()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", "default ${e.message}")
                null
            }
            if (list.isNullOrEmpty()) {
                return@launch
            }
            list.forEach {
                val uri = try {
                    Uri.parse(it.source)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Lang", "default ${e.message}")
                    null
                }
                if (uri != null) {
                    GlobalScope.launch {
                        fetch(uri)
                    }
                }
            }
        }
    }
}
