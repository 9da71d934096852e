/*
 * Serves every request from the pages function or the source list, records each path, and routes
 * the app's HTTP client through itself. start must run before any request so that the client and
 * port are set.
 */
package search

import app.network.HttpClientProvider
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.Collections

/**
 * A MockWebServer on 127.0.0.1 that stands in for the config host and the eight sites. The app's
 * client is replaced by one that sends the config host's requests here and refuses any host that
 * is not this machine, so no test reaches the internet.
 */
class LocalSites(private val pages: (String) -> String?) : Dispatcher() {
    val server = MockWebServer()
    /**
     * Synchronized, since the server's threads add to the list while tests read it.
     */
    val paths: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun start() {
        server.dispatcher = this
        // Port 0 lets the system pick a free port, which sourceList reads back.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        HttpClientProvider.client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            // The config hosts are rewritten to the local server, carrying over only the encoded
            // path. Local requests pass through, and any other host fails with an IOException.
            when (url.host) {
                "config-a.example", "config-b.example" -> chain.proceed(chain.request().newBuilder()
                    .url(server.url(url.encodedPath).newBuilder().host("127.0.0.1").build()).build())
                "127.0.0.1" -> chain.proceed(chain.request())
                else -> throw java.io.IOException("no internet in tests: $url")
            }
        }.build()
    }

    /** The source list the config host serves: every site under its own path here. */
    fun sourceList(): String = app.search3.WebSearch.sites.keys.joinToString(",", "[", "]") {
        """{"key":"$it","url":"http://127.0.0.1:${server.port}/$it"}"""
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path!!
        paths.add(path)
        // The path is recorded before answering, so requests that get a 404 are counted too.
        val body = if (path == "/torrent/listUrls.txt") sourceList() else pages(path)
        return if (body == null) MockResponse().setResponseCode(404) else MockResponse().setBody(body)
    }
}
