/*
 * Provides a search screen. Submitting a non-empty query starts a search through the view model,
 * and the retry overlay and load-more each repeat the last query with the flag set to true. A
 * collector on the view model's result flow turns each state into changes to the message overlay,
 * the result list and the load-more setting. After every state, it tells the native ad helper
 * whether any rows are shown. The helper observes the activity lifecycle, and its cached ad is
 * released under the same key and hashCode when the activity is destroyed.
 */
package com.zennorex.app.torrent.seach

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennorex.app.bt.support.AdNativeHelper
import com.zennorex.app.torrent.R
import com.scwang.smart.refresh.footer.BallPulseFooter
import kotlinx.coroutines.launch
import ad.cache.AdCache
import app.ui.overlay.MessageHost
import search.SearchResultAdapter
import search.SearchViewModel
import app.search.SearchResult
import app.search.SearchState
import app.toast.ToastPlus
import app.ui.binding.SearchBinding

class SearchActivity : AppCompatActivity() {
    private lateinit var loadingProxy: MessageHost
    private lateinit var resultAdapter: SearchResultAdapter
    private val binding: SearchBinding by lazy { SearchBinding.inflate(layoutInflater) }
    private val viewModel: SearchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }
    /**
     * Created lazily, on first use; its key and hashCode match the ones passed to destroyAd in
     * onDestroy.
     */
    private val adHelper: AdNativeHelper by lazy { AdNativeHelper("search_native", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", hashCode(), binding.adLay, lifecycleScope) }

    /**
     * Holds the last submitted text and is shared by the submit, retry and load-more handlers; an
     * empty value means no search can run.
     */
    private var query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolBar.setNavigationOnClickListener { finish() }

        binding.searchView.run {
            onActionViewExpanded()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(q: String?): Boolean {
                    // A null query becomes empty, and an empty query only shows a toast. Returning
                    // false lets SearchView carry out its default submit handling.
                    this@SearchActivity.query = q ?: ""
                    if (this@SearchActivity.query.isNotEmpty()) viewModel.search(this@SearchActivity.query, false)
                    else ToastPlus.toastShortRes(R.string.toast_empty_key)
                    return false
                }

                override fun onQueryTextChange(q: String?): Boolean = false
            })
        }

        loadingProxy = MessageHost.wrap(binding.listView).apply {
            setListener { if (query.isNotEmpty()) viewModel.search(query, true) }
            // The overlay starts in the retry state before any search has run, and its listener
            // only acts once a query exists.
            showRetry()
        }
        resultAdapter = SearchResultAdapter(this)
        binding.listRefresh.run {
            setEnableRefresh(false)
            // Load-more stays off until results arrive; each Success or Error state turns it on
            // only when the adapter holds rows.
            setEnableLoadMore(false)
            setRefreshFooter(BallPulseFooter(this@SearchActivity))
            setOnLoadMoreListener {
                // With no rows or no query, the load-more footer is finished at once so it does
                // not keep spinning.
                if (resultAdapter.items.isEmpty()) {
                    finishLoadMore()
                } else {
                    if (query.isNotEmpty()) {
                        viewModel.search(query, true)
                    } else {
                        finishLoadMore()
                    }
                }
            }
        }
        binding.listView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = resultAdapter
        }
        lifecycleScope.launch {
            viewModel.results().collect { state ->
                state.run {
                    when (this) {
                        is SearchState.Loading -> {
                            // With earlier results, existing rows stay and only the overlay is
                            // dropped; otherwise the list is cleared and full loading is shown.
                            if (hasResults) {
                                loadingProxy.dismiss()
                            } else {
                                resultAdapter.clear()
                                loadingProxy.showLoading()
                            }
                        }

                        is SearchState.Error -> {
                            // With earlier results, rows already shown stay visible; without them,
                            // the error overlay replaces the list.
                            if (hasResults) {
                                loadingProxy.dismiss()
                            } else {
                                loadingProxy.showError()
                            }

                            binding.listRefresh.run {
                                finishLoadMore()
                                setEnableLoadMore(resultAdapter.items.isNotEmpty())
                            }
                        }

                        is SearchState.Success -> {
                            loadingProxy.dismiss()

                            (result as? List<SearchResult> ?: emptyList()).let { resultAdapter.addAll(it) }

                            binding.listRefresh.run {
                                finishLoadMore()
                                // Runs after this batch is added, so the first page's rows enable
                                // load-more.
                                setEnableLoadMore(resultAdapter.items.isNotEmpty())
                            }
                        }

                        else -> loadingProxy.showRetry()
                    }

                    // This runs after every state, once the list has been updated, so the ad
                    // helper sees the current row count.
                    adHelper.setHasData(resultAdapter.items.isNotEmpty())
                }
            }
        }

        // Registering the helper as an observer delivers the activity's lifecycle events to it.
        lifecycle.addObserver(adHelper)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdCache.destroyAd("search_native", hashCode())
    }
}
