/*
 * Searches torrent sites through per-site parsers keyed by site id. For a request, the parser
 * builds the URL, fetchBody downloads the page on the IO dispatcher and the parser turns the HTML
 * into results. fetchBody reports any exception as null. As a result, search returns null for an
 * unknown site and for a failed fetch alike. When GlobalFlag.enabled is set, no request is made
 * and canned results are returned instead.
 */
package app.search3

import android.util.Log
import app.network.HttpClientProvider
import app.network.tls.TlsInterceptor
import app.search.GlobalFlag
import app.search.SearchResult
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody

object WebSearch {
    /**
     * These keys are the site values accepted by search, and any other key yields null.
     */
    val sites: Map<String, SiteParser> = mapOf(
        "btshow" to BtShowParser(),
        "nyaa" to NyaaParser(),
        "theBay" to PirateBayParser(),
        "lvv2" to Lvv2Parser(),
        "torrentdownload" to TorrentDownloadSite(),
        "clzz" to BtMovieParser(),
        "clm" to ClmParser(),
        "btdig" to BtDigParser()
    )

    suspend fun fetchBody(url: String): String? {
        // Blocks an IO thread on execute(), never the caller's. Cancelling the coroutine cancels
        // the in-flight call, so execute() then throws.
        return withContext(Dispatchers.IO) { suspendCancellableCoroutine { cont ->
            val request = Request.Builder().url(url)
                .get()
                .build()
            val call = HttpClientProvider.client.newCall(request)
            //  call.cancel() の記述は、すでに発行されたリクエストに対してキャンセルを行う
            cont.invokeOnCancellation { call.cancel() }
            // resumeを呼べば、おのれの仕事を終え、suspendFunctionのストップを解除する
            try {
                // The response goes through TlsInterceptor before its body is read. string() reads
                // the whole body into memory, and a missing body resumes with null.
                val body: ResponseBody? = TlsInterceptor.interceptResponse(call.execute())
                cont.resume(body?.string())
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message.orEmpty())
                cont.resume(null)
            }
        } }
    }

    suspend fun search(site: String, query: String, page: Int): List<SearchResult>? {
        val parser = sites[site] ?: return null
        // When the flag is set no request is made. After 3 s, "btshow" gets 12 fake results
        // (0..11), and every other site waits another second and gets null.
        if (!GlobalFlag.enabled) {
            val url = parser.buildSearchUrl(query, page)
            // A failed or empty fetch skips parsing entirely.
            val html = fetchBody(url) ?: return null
            return parser.parseResults(html)
        } else {
            // Offline mode: simulated results after a delay
            delay(3000)
            if (site == "btshow") {
                val results = mutableListOf<SearchResult>()
                // Each fake entry gets an id built from its index and the current time, so the ids
                // differ. All entries share one magnet link.
                for (i in 0..11) {
                    results.add(
                        SearchResult(
                            "ha$i:${System.currentTimeMillis()}",
                            System.currentTimeMillis().toString(),
                            "2020",
                            "12M",
                            "magnet:?xt=urn:btih:618dbbada95330312b1e36ecc0b34abf56fd30a8",
                            site,
                            0,
                            null
                        )
                    )
                }
                return results
            }
            delay(1000)
            return null
        }
    }
}
