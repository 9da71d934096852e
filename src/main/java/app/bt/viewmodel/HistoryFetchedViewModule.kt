/*
 * Exposes the completed torrent fetches stored in the fetch table as LiveData, and lets the screen
 * delete them. The DAO flow drops repeated identical lists. It is collected on the IO dispatcher
 * only while the LiveData has active observers. Errors are swallowed unless the debug flag is set.
 */
package app.bt.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.toast.DebugFlags
import app.torrent.TorrentFetchTask
import com.zennorex.android.lib.tt.db.TorrentDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class HistoryFetchedViewModule : ViewModel() {

    private val historyDao = TorrentDataBase.getInstance().getFetchDao()

    val history: LiveData<List<TorrentFetchTask>> = historyDao.observeCompletedFetches()
        .distinctUntilChanged()
        .catch {
            // When the flag is off, a failing query just ends the stream, so the history stops
            // updating instead of crashing. When it is on, the error is rethrown.
            if (DebugFlags.INSTANCE.isDebug) throw it
        }
        .asLiveData(Dispatchers.IO)

    fun clearHistory() {
        viewModelScope.launch {
            try {
                // Any exception is printed and logged, not rethrown, so callers are never told the
                // clear failed.
                historyDao.deleteCompleted()
            }catch (e:Exception){
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
        }
    }
}
