package app.search2

import android.util.Log
import app.search.SearchResult
import app.search.SearchState
import app.search3.WebSearch
import app.toast.AppContext
import app.util.NetworkUtils
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import ads.Analytics

class TorrentSearchImpl {

    private val sources = SearchSources()
    /**
     * SupervisorJob keeps one failing source from cancelling its siblings; Main serialises the
     * per-source updates.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val pendingJobs = AtomicInteger()
    private val successCount = AtomicInteger()
    // Counts first-page loads, so a load whose query has since been replaced stops paging.
    private val generation = AtomicInteger()


    private val state = MutableStateFlow<SearchState>(SearchState.Empty())

    /**
     * Each collector gets the current state first, then every later change.
     */
    val dataFlow = flow {
        emitAll(state)
    }

    suspend fun load(query: String, isLoadMore: Boolean) = withContext(Dispatchers.IO) {
        if (!isLoadMore) {
            Log.d("search_impl", "try load first page")
            generation.incrementAndGet()
            // A first-page load cancels the previous query's jobs, and waits for them, so their late
            // results and counts cannot overwrite the new state.
            scope.coroutineContext.cancelChildren(CancellationException("re load first page"))
            scope.coroutineContext.job.children.forEach { it.join() }
            pendingJobs.set(0)
            successCount.set(0)
            Analytics.logEvent("search_start")
        } else {
            // Load-more is ignored while the state is Loading, which loadInner sets for the whole
            // time its sources are running.
            if (state.value.isLoading()) {
                Log.d("search_impl", "try load but is loading")
                return@withContext
            }
        }
        loadInner(query, isLoadMore)
    }

    private suspend fun loadInner(query: String, isLoadMore: Boolean) {
        val loadGeneration = generation.get()
        val hasSuccess = successCount.get() != 0
        if (!NetworkUtils.isNetworkAvailable(AppContext.context)) {
            state.value = SearchState.Error(hasSuccess)
            return
        }
        state.value = SearchState.Loading(hasSuccess)
        val page = sources.select(isLoadMore)
        // No site is left to ask: nothing would publish an end state, so publish it here.
        if (page.isEmpty()) {
            state.value = SearchState.Error(hasSuccess)
            return
        }
        val pageNum = page.page
        val list = page.names
        Log.d("search_impl", "try load $query $pageNum ${list.joinToString(",")}")
        // Counted before any job starts, so the first job to finish cannot bring the count to 0.
        pendingJobs.addAndGet(list.size)
        val jobs = list.map { name ->
            scope.launch {
                try {
                    var loadList: List<SearchResult>? = null
                    try {
                        // Each source gets 10 seconds; on timeout loadList stays null and the source
                        // counts as empty.
                        withTimeoutOrNull(10_000) {
                            loadList = WebSearch.search(name, query, pageNum)
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("Lang", e.message ?: "")
                    }
                    if (loadList.isNullOrEmpty().not()) {
                        // This is read before the increment, so the start event is logged only for the
                        // first source with results since the reset.
                        val alreadySucceeded = successCount.get() != 0
                        val stateSuccess = SearchState.Success(alreadySucceeded, loadList!!)
                        state.value = stateSuccess
                        Log.d("search_impl", "success: $name $stateSuccess")
                        successCount.incrementAndGet()
                        if (!alreadySucceeded) {
                            Analytics.logEvent("search_success")
                        }
                    }
                } finally {
                    // Runs in the job, so the job is complete only once this has run: the last
                    // job to finish publishes the final state before anyone's join returns.
                    val remaining = pendingJobs.decrementAndGet()
                    if (remaining <= 0) {
                        val end = if (successCount.get() == 0) {
                            SearchState.Error(false)
                        } else {
                            SearchState.Success(true, emptyList<SearchResult>())
                        }
                        state.value = end
                        Log.d("search_impl", "all end update: $end")
                    }
                }
            }
        }

        jobs.forEach {
            try {
                it.join()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message ?: "")
            }
        }
        // If no source on a non-empty page returned anything, the next page is tried, recursing
        // until select returns an empty page or a new query has started.
        if (!page.isEmpty()) {
            if (state.value is SearchState.Error && loadGeneration == generation.get()) {
                load(query, true)
            }
        }
    }
}
