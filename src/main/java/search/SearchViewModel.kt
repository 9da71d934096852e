/*
 * Hands search requests to one TorrentSearchImpl, kept for the ViewModel's life, and exposes its
 * state flow. Loads run in viewModelScope, so a load still running is cancelled when the ViewModel
 * is cleared.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.SearchState
import app.search2.TorrentSearchImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    private val searchImpl = TorrentSearchImpl()

    /**
     * A first load (loadMore false) starts the query again from page 1; load-more asks for the
     * next page.
     */
    fun search(query: String, loadMore: Boolean) {
        viewModelScope.launch {
            searchImpl.load(query, loadMore)
        }
    }

    fun results(): Flow<SearchState> = searchImpl.dataFlow
}
