/*
 * Keeps a key-to-URL table for torrent search sites, built at startup from the JSON text last
 * saved in shared preferences and refreshed from one of two remote text sources through
 * LocaleRouter. Both startup and a fetch go through applyConfigJson, which parses the text into
 * entries and saves that text back. getUrl reads the table and falls back to the base URLs in
 * WebSearch.sites. tryRefresh fetches only when the stored success time is missing or DayCheck
 * flags it.
 */
package app.locale

import android.text.TextUtils
import android.util.Log
import app.clipboard.DayCheck
import app.search.UrlEntry
import app.search3.SiteParser
import app.search3.WebSearch
import app.toast.DebugFlags
import app.toast.PrefsProvider
import app.toast.modify
import org.json.JSONArray

internal object TorrentSourceConfig {

    private const val TAG = "search_impl"

    const val PREF_KEY_TORRENT_SOURCE_CONFIG = "sp_torrent_url_load_list"
    const val PREF_KEY_SUCCESS_DAY = "sp_torrent_url_load_success_day"

    /**
     * Replaced as a whole, never edited in place; stays empty when no text was saved, because init
     * then passes "" and applyConfigJson skips parsing.
     */
    internal var entries = HashMap<String, UrlEntry>()

    init {
        val prefs = PrefsProvider.prefs()
        prefs.getString(PREF_KEY_TORRENT_SOURCE_CONFIG, "")?.apply {
            applyConfigJson(this)
        }
    }


    /**
     * Writes every WebSearch site under its own key with its base URL, overwriting any existing
     * entry with that key.
     */
    fun fillDefaults(map: HashMap<String, UrlEntry>) {
        val spec = WebSearch.sites
        for ((k, v) in spec) {
            map[k] = UrlEntry(k, v.baseUrl)
        }
    }

    private val configSource = LocaleRouter(
            UrlTextFetcher("https://config-a.example/torrent/listUrls.txt"),
            UrlTextFetcher("https://config-b.example/torrent/listUrls.txt")
    )


    fun fetchServerConfig(): Boolean {
        val json = configSource.fetchLocaleText()
        if (DebugFlags.INSTANCE.isDebug) {
            Log.d(TAG, "fetch: $json")
        }
        if (json.isEmpty()) {
            return false
        }
        // The success time is stored only when the text was applied, but the method returns true
        // for any non-empty fetch.
        val changed = applyConfigJson(json)
        Log.i(TAG, "server config save $changed")
        if (changed) {
            PrefsProvider.prefs().modify {
                putLong(PREF_KEY_SUCCESS_DAY, System.currentTimeMillis())
            }
        }
        return true
    }

    /**
     * Returns true for any non-empty text, even when parsing failed and the table fell back to
     * defaults.
     */
    private fun applyConfigJson(json: String): Boolean {
        if (TextUtils.isEmpty(json)) {
            Log.w(TAG, "empty config json")
            return false
        }
        entries = parseEntries(json)
        PrefsProvider.prefs().modify {
            putString(PREF_KEY_TORRENT_SOURCE_CONFIG, json)
        }
        return true
    }


    fun getUrl(key: String): String {
        val entry: UrlEntry? = entries[key]
        if (entry != null && !TextUtils.isEmpty(entry.url)) {
            return entry.url
        }
        // A missing entry or one with an empty url falls back to the site's base URL, and an
        // unknown key gives "".
        val spec: SiteParser? = WebSearch.sites[key]
        return spec?.baseUrl ?: ""
    }

    private fun parseEntries(json: String): HashMap<String, UrlEntry> {
        val entryList: List<UrlEntry>?
        if (TextUtils.isEmpty(json)) {
            entryList = null
        } else {
            // Elements that are not objects are skipped, and a missing "key" or "url" becomes ""
            // through optString.
            entryList = try {
                val array = JSONArray(json)
                (0 until array.length()).mapNotNull { index ->
                    array.optJSONObject(index)?.run {
                        UrlEntry(optString("key"), optString("url"))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", "default ${e.message}")
                // Malformed JSON yields null, so the table is rebuilt from defaults rather than
                // left empty.
                null
            }
        }
        val map = HashMap<String, UrlEntry>()
        // An empty array "[]" gives an empty map, not defaults.
        if (entryList == null) {
            fillDefaults(map)
        } else {
            // With duplicate keys the last one wins, so
            // [{"key":"a","url":"u1"},{"key":"a","url":"u2"}] maps a to u2.
            for (entry in entryList) {
                map[entry.key] = entry
            }
        }
        return map
    }

    internal fun tryRefresh(): Boolean {
        // Any exception from preferences or the fetch is logged and reported as false.
        try {
            return refreshIfDue()
        } catch (e:Exception) {
            e.printStackTrace()
            Log.e(TAG, "error ${e.message}")
            return false
        }
    }

    private fun refreshIfDue(): Boolean {
        val sp = PrefsProvider.prefs()
        val day = sp.getLong(PREF_KEY_SUCCESS_DAY, 0)
        // Fetch again when no success time is stored or DayCheck reports a non-zero result for it.
        val due = day <= 0 || DayCheck.daysSince(day) != 0
        if (!due) {
            Log.i(TAG, "no need refresh")
            // Here true means the cached table is current, and no network call is made.
            return true
        }
        return fetchServerConfig()
    }

}
