/*
 * Checks a response before reading it: a failed response is closed here, while a returned body
 * stays open and the caller must close it.
 */
package app.network.tls

import okhttp3.Response
import okhttp3.ResponseBody

object TlsInterceptor {
    /**
     * Returns the body of a successful response. Any other response is closed and gives null, so
     * the caller has nothing to read.
     */
    fun interceptResponse(response: Response): ResponseBody? {
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        return response.body
    }
}
