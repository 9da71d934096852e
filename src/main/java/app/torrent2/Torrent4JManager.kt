/*
 * Adapts a torrent engine to the TorrentManager contract by forwarding almost every call to one
 * TorrentEngine held in engine. Pause, resume and status lookups find the torrent by its hash
 * string and do nothing when no torrent matches. Parsing from a file, stream, byte array or URI
 * all end in toTorrentData, which turns a libtorrent4j TorrentInfo into the app's TorrentInfo2.
 * startSession calls preStart and release calls stop on the same engine.
 */
package app.torrent2

import android.net.Uri
import android.util.Log

import app.torrent.DownloadTorrentManager
import app.torrent.FileInfo
import app.torrent.TorrentInfo2

import com.zennorex.android.lib.torrent.core.TorrentManager
import com.zennorex.android.lib.torrent.core.TorrentUi

import java.io.File
import java.io.FileInputStream

import org.libtorrent4j.TorrentInfo

class Torrent4JManager(downloadTorrentManager: DownloadTorrentManager) : TorrentManager(downloadTorrentManager) {

    /**
     * Created once per manager with statusListener inherited from TorrentManager, so all engine
     * status reports go to that listener.
     */
    internal val engine = TorrentEngine(statusListener)

    /**
     * An exception thrown by pause is logged and swallowed, so callers never see a failure.
     */
    override fun pauseTorrent(hash: String) {
        engine.findTorrent(hash)?.let {
            try {
                it.pause()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
        }
    }

    /**
     * Returns true whenever a torrent with this hash exists, even if resume threw; false only when
     * no torrent matches.
     */
    override fun tryResumeTorrent(hash: String): Boolean {
        engine.findTorrent(hash)?.let {
            try {
                it.resume()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
            return true
        }
        return false
    }

    /**
     * Both arrays get numFiles entries indexed alike, and every file starts with priority 1. For
     * example, a torrent with 3 files gives FileInfo entries 0, 1, 2 and priorities [1, 1, 1].
     */
    fun toTorrentData(ti: TorrentInfo): TorrentInfo2 {
        val fileStorage = ti.files()
        val fileCount = ti.numFiles()
        return TorrentInfo2(
            hash = ti.infoHash().toHex().toString(),
            name = ti.name(),
            size = ti.totalSize(),
            localFileCount = ti.numFiles(),
            bencode = ti.bencode(),
            files = Array(fileCount) {
                FileInfo(
                    fileStorage.fileName(it),
                    fileStorage.fileSize(it),
                    fileStorage.filePath(it)
                )
            },
            priorities = Array(fileCount) { 1 }
        )
    }

    // Copies the current status of the matching torrent into td
    override fun fillStatus(td: TorrentUi) {
        // When no torrent matches td.hash, td keeps whatever values it already had.
        engine.findTorrent(td.hash)?.let {
            td.progress = it.progressPercent()
            td.totalSize = it.totalSize
            td.uploadSize = it.totalUpload()
            td.uploadSpeed = it.uploadRate()
            td.receiveSize = it.totalDone()
            td.receiveSpeed = it.downloadRate()
            td.totalPeer = it.listPeers()
            td.connectPeer = it.numPeers()
        }
    }

    override fun parseTorrentFile(file: File): TorrentInfo2? {
        try {
            // Any exception from reading or parsing is logged and turned into null; the stream and
            // byte variants below follow the same rule.
            return toTorrentData(TorrentInfos.fromFile(file))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", "default " + e.message)
        }
        return null
    }

    override fun parseTorrentStream(fileInputStream: FileInputStream): TorrentInfo2? {
        try {
            return toTorrentData(TorrentInfos.fromStream(fileInputStream))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", "default " + e.message)
        }
        return null
    }

    override fun parseTorrentBytes(bytes: ByteArray): TorrentInfo2? {
        try {
            return toTorrentData(TorrentInfos.fromBytes(bytes))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", "default " + e.message)
        }
        return null
    }

    override suspend fun removeTorrent(hash: String, deleteData: Boolean) {
        engine.removeTorrent(hash, deleteData)
    }

    override fun startDownload(ti: TorrentInfo2, downloadDirect: String) {
        engine.download(ti, downloadDirect)
    }

    override suspend fun parseUri(uri: Uri): TorrentInfo2? {
        // Yields null when the engine returns no info for the URI string.
        return engine.fetchTorrentInfo(uri.toString())?.let { toTorrentData(it) }
    }

    override fun isEngineRunning(): Boolean {
        return engine.isRunning
    }

    override fun pauseAll() {
        engine.pauseAll()
    }

    override fun startSession() {
        engine.preStart()
    }

    override fun release() {
        engine.stop()
    }
}
