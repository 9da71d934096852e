/*
 * Keeps one page counter that only select changes; every non-empty page lists all keys of
 * WebSearch.sites in the map's iteration order.
 */
package app.search2

import app.search3.WebSearch

/**
 * The sites to ask for each result page. A first load starts again at page 1, load-more moves on
 * one page; past MAX_PAGE the page is empty, which ends the search.
 */
class SearchSources {

    class Page(val page: Int, val names: List<String>) {
        fun isEmpty(): Boolean = names.isEmpty()
    }

    private var page = 0

    fun select(isLoadMore: Boolean): Page {
        // First load gives page 1; after five load-mores the page is 6, past MAX_PAGE, so it comes
        // back empty.
        page = if (isLoadMore) page + 1 else 1
        return Page(page, if (page > MAX_PAGE) emptyList() else WebSearch.sites.keys.toList())
    }

    companion object {
        const val MAX_PAGE = 5
    }
}
