/*
 * Checks that TorrentSourceConfig.tryRefresh fetches the site list from a local server. It must
 * store that list verbatim in prefs together with a success day, resolve a site name against the
 * list, and not fetch again on the same day.
 */
package app.locale

import android.app.Application
import app.toast.PrefsProvider
import app.toast.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import search.LocalSites

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TorrentSourceConfigTest {
    private val sites = LocalSites { null }

    @After
    fun stop() = sites.server.shutdown()

    @Test
    fun refreshStoresTheServedListOncePerDay() {
        // The context holder is set by hand, because no App runs in this test.
        AppContext.application = RuntimeEnvironment.getApplication()
        sites.start()

        assertTrue(TorrentSourceConfig.tryRefresh())
        val prefs = PrefsProvider.prefs()
        assertEquals(sites.sourceList(), prefs.getString(TorrentSourceConfig.PREF_KEY_TORRENT_SOURCE_CONFIG, ""))
        assertEquals("http://127.0.0.1:${sites.server.port}/nyaa", TorrentSourceConfig.getUrl("nyaa"))
        assertTrue(prefs.getLong(TorrentSourceConfig.PREF_KEY_SUCCESS_DAY, 0) > 0)

        // Stamped today: a second refresh reports true without fetching again.
        assertTrue(TorrentSourceConfig.tryRefresh())
        // paths records every request the server received. A single entry proves that the second
        // tryRefresh made no request.
        assertEquals(listOf("/torrent/listUrls.txt"), sites.paths)
    }
}
