/*
 * Exposes the download manager's downloaded tasks as LiveData and deletes completed task records
 * through the DAO when the history is cleared.
 */
package app.bt.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torrent.DownloadTorrentManager
import app.torrent.TaskTorrentDownload
import com.zennorex.android.lib.tt.db.TorrentDataBase
import kotlinx.coroutines.launch

class HistoryDownloadedViewModel : ViewModel() {

    private val dao = TorrentDataBase.getInstance().getTorrentDao()

    val downloadedList: LiveData<List<TaskTorrentDownload>> = DownloadTorrentManager.getInstance().downloaded

    /**
     * 清空历史列表
     */
    fun clearHistory() {
        viewModelScope.launch {
            try {
            // A failing delete is only logged and swallowed, so the caller gets no error signal.
            dao.deleteCompleted()
            }catch (e:Exception){
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
    }
  }
}
