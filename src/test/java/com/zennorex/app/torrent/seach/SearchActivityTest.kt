/*
 * Drives SearchActivity against LocalSites. The setup starts the local server, refreshes the
 * source list from it and builds the screen. Each test then submits a query through the SearchView
 * and polls the rows and the recorded request paths. Downloads are seen through an EventBus
 * subscription on the test itself, registered only where a test needs it.
 */
package com.zennorex.app.torrent.seach

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.locale.TorrentSourceConfig
import app.model.MessageEvent
import app.search.GlobalFlag
import app.toast.AppContext
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennorex.app.torrent.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import search.LocalSites

/**
 * The search screen against a local server: every site is pointed here by the source list that
 * TorrentSourceConfig refreshes; only nyaa has rows, and a query for "slow" is answered after 1.5 s.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityTest {

    /**
     * Builds one result row; the magnet's &amp; reaches the posted link as &.
     */
    private fun nyaaPage(hash: String, name: String) = """<table><tr><td>c</td><td><a href="/view/1" title="$name">$name</a></td>
        <td><a href="magnet:?xt=urn:btih:$hash&amp;dn=x">m</a></td><td>1 GiB</td><td>2024-01-02</td></tr></table>"""

    private val sites = LocalSites { path ->
        when (path) {
            "/nyaa/?f=0&c=0_0&q=ubuntu&p=1" -> nyaaPage("AAA1", "Ubuntu one")
            "/nyaa/?f=0&c=0_0&q=ubuntu&p=2" -> nyaaPage("AAA2", "Ubuntu two")
            else -> {
                // Any other path gets a 404, after a 1.5 s delay when the query is slow.
                if ("slow" in path) Thread.sleep(1500)
                null
            }
        }
    }
    private val added = ArrayList<Any>()
    private lateinit var activity: SearchActivity

    @Subscribe
    fun onAddTorrentLink(event: MessageEvent) {
        // Keeps the message of the code 9 events that the download button posts.
        if (event.code == 9) added.add(event.message)
    }

    @Before
    fun setUp() {
        assertFalse(GlobalFlag.enabled)
        AppContext.application = RuntimeEnvironment.getApplication()
        // The server and its client are in place before the refresh, so the source list comes from
        // here.
        sites.start()
        TorrentSourceConfig.tryRefresh()
        activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        sites.server.shutdown()
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper 50 ms of virtual time and sleeps 20 ms of real
            // time for the server's threads. After 30 s the failure lists every path requested.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; requests: ${sites.paths}")
    }

    private val list get() = activity.findViewById<RecyclerView>(R.id.list_view)!!

    private fun rowNames(): List<String> = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.item_search_name)!!.text.toString()
    }

    private fun submit(query: String) = activity.findViewById<SearchView>(R.id.search_view)!!.setQuery(query, true)

    @Test
    fun rowsLoadMoreAndDownload() {
        submit("ubuntu")
        // 1 + 8 is the source list request plus page 1 from each of the eight sites.
        waitUntil("page 1") { rowNames() == listOf("Ubuntu one") && sites.paths.size == 1 + 8 }

        activity.findViewById<SmartRefreshLayout>(R.id.list_refresh)!!.autoLoadMore()
        waitUntil("page 2") { rowNames() == listOf("Ubuntu one", "Ubuntu two") }
        // Load more asks every site for page 2, not only nyaa.
        assertEquals(true, sites.paths.contains("/torrentdownload/searchr?q=ubuntu&page=2"))

        EventBus.getDefault().register(this)
        // Tapping the row opens a dialog whose download button posts the row's magnet.
        list.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.download)!!.performClick()
        assertEquals(listOf<Any>("magnet:?xt=urn:btih:AAA1&dn=x"), added)
    }

    @Test
    fun aNewQueryStopsTheOldOnesPaging() {
        submit("slow")
        waitUntil("the slow page 1") { sites.paths.count { "slow" in it } == 8 }
        submit("ubuntu")
        waitUntil("page 1") { rowNames() == listOf("Ubuntu one") && sites.paths.count { "ubuntu" in it } == 8 }
        // Both the virtual clock and real time move past the 1.5 s delay, so any page 2 for the
        // old query would have been requested by now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        Thread.sleep(2000)
        assertEquals(8, sites.paths.count { "slow" in it })
    }

    @Test
    fun noRowsShowTheRetryState() {
        submit("nothing")
        // 1 + 8 * 5 is the source list, then five pages from each site before the retry view
        // appears.
        waitUntil("the last page") { sites.paths.size == 1 + 8 * 5 && activity.findViewById<View>(R.id.empty_retry_lay)?.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
