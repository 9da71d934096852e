/*
 * Builds the per-file selection list for one torrent and lets the user toggle files before
 * applying the change. The init coroutine reads the task records by hash on the IO dispatcher,
 * finds and parses the local torrent file, chooses a priorities array and posts one DetailFileBean
 * per file. If any of these steps fails, it logs and leaves torrentList unset. togglePriority and
 * applyPriority both use the priorities array and torrentInfo. They need init to have finished,
 * since both lateinit fields are only assigned there.
 */
package app.bt.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.DetailFileBean
import app.torrent.DownloadTorrentManager
import app.torrent.TorrentInfo2
import app.config.TorrentStorage
import com.zennorex.android.lib.torrent.core.TorrentUi
import com.zennorex.android.lib.tt.db.TorrentDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailsViewModel(
    private val torrentUi: TorrentUi
) : ViewModel() {
    companion object {
        private const val TAG = "DetailsTorrent"
    }

    // UI可见列表展示的数据
    val torrentList = MutableLiveData<List<DetailFileBean>>()

    private lateinit var torrentInfo: TorrentInfo2
    private lateinit var priorities: Array<Int>

    // 设置为默认选项状态
    val prioritiesChanged = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val records = try {
                TorrentDataBase.getInstance().getTorrentDao().getTasksByHash(torrentUi.hash)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang","default ${e.message}")
                null
            }
            // A null result means the query threw and was already logged; an empty result is
            // handled separately below.
            if (records == null) return@launch

            if (records.isEmpty()) {
                Log.e(TAG, "no local db record file")
                return@launch
            }
            val file = TorrentStorage.findTorrentFile(
                torrentUi.hash,
                torrentUi.name,
                ""
            )
            if (file == null) {
                Log.e(TAG, "no local torrent file")
                return@launch
            }
            val parsed = DownloadTorrentManager.getInstance().parseTorrent(file)
            if (parsed == null) {
                Log.e(TAG, "no torrentInfo")
                return@launch
            }

            torrentInfo = parsed
            // The first record's saved priorities are used only when their length matches the file
            // count. For example, 3 saved values for a 3-file torrent are reused, but for a 4-file
            // torrent a copy of the parsed defaults is taken instead.
            priorities = if (records[0].priorities.size == torrentInfo.fileCount) {
                records[0].priorities
            } else {
                torrentInfo.priorities.copyOf()
            }
            torrentInfo.setPriorities(priorities)
            // Index i of the bean list lines up with priorities[i], which togglePriority relies on
            // when it updates both by the same index.
            val beans = torrentInfo.fileInfo.mapIndexed()
            { index, torrentFile ->
                DetailFileBean(
                    torrentFile.name,
                    torrentFile.size,
                    torrentFile.resolvePath(torrentUi.downloadDirectory),
                    priorities[index]
                )
            }
            torrentList.postValue(beans)
        }
    }

    fun applyPriority() {
        torrentInfo.setPriorities(priorities)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the LiveData can be set directly with
            // value instead of postValue.
            prioritiesChanged.value = false
                DownloadTorrentManager.getInstance().changePriority(torrentInfo)
        }
    }

    fun togglePriority(index: Int) {
        torrentList.value?.run {
            try {
                // Only 1 flips to 0; any other value, such as 0 or 2, becomes 1.
                priorities[index] = if (priorities[index] == 1) 0 else 1
                get(index).selected = priorities[index]
            }catch (e:Exception){
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }

            // Assigning the same list instance again still notifies observers of the changed
            // selection.
            torrentList.value = this
        }

        // 判断默认状态
        var changed = false
        try {
            // prioritiesChanged becomes true when any entry differs from torrentInfo.priorities. It
            // stays false if the comparison throws, for example on a length mismatch.
            changed =
                priorities.indices.any { priorities[it] != torrentInfo.priorities[it] }
        }catch (e:Exception){
            e.printStackTrace()
            Log.e("Lang","default ${e.message}")
        }
        prioritiesChanged.value = changed
    }
}
