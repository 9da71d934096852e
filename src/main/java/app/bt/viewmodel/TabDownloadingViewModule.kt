/*
 * Forwards the downloading tab's pause, resume, delete and fetch actions to the
 * DownloadTorrentManager singleton. Each call is launched in viewModelScope and is cancelled when
 * the view model is cleared. Pause and resume send only the torrent hash, while delete passes the
 * whole TorrentUi.
 */
package app.bt.viewmodel

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torrent.DownloadTorrentManager
import com.zennorex.android.lib.torrent.core.TorrentUi
import kotlinx.coroutines.launch

class TabDownloadingViewModule : ViewModel() {
    fun pauseTorrent(torrentUi: TorrentUi) {
        viewModelScope.launch {
            DownloadTorrentManager.getInstance().pauseTorrent(torrentUi.hash)
        }
    }

    fun resumeTorrent(torrentUi: TorrentUi) {
        viewModelScope.launch {
            DownloadTorrentManager.getInstance().resumeTorrent(torrentUi.hash)
        }
    }

    /**
     * withFiles is passed through unchanged; this class never decides whether downloaded data is
     * removed.
     */
    fun deleteTorrent(torrentUi: TorrentUi, withFiles: Boolean) {
        viewModelScope.launch {
            DownloadTorrentManager.getInstance().deleteTorrent(torrentUi,withFiles)
        }
    }

    fun fetchTorrent(uri: Uri) {
        viewModelScope.launch {
            DownloadTorrentManager.getInstance().fetch(uri)
        }
    }

    /**
     * A parse failure is only logged and no fetch is launched; otherwise the URI is handed to
     * fetchTorrent.
     */
    fun fetchTorrentFromPath(path: String) {
        var uri: Uri? = null
        try {
            uri = Uri.parse(path)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", "default ${e.message}")
        }
        uri?.let { fetchTorrent(it) }
    }
}
