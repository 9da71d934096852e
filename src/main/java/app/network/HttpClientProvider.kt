/*
 * Holds one process-wide OkHttpClient in a named companion, which Java reaches as
 * HttpClientProvider.Holder.getClient().
 */
package app.network

import okhttp3.OkHttpClient

/**
 * The app's one OkHttp client, used by the web search and the source config fetch. It can be
 * replaced, for example by a test that talks to its own server.
 */
class HttpClientProvider {
    companion object Holder {
        var client: OkHttpClient = OkHttpClient()
    }
}
