/*
 * One provider answer: the adapter holding the ad, or the network's error code and message.
 */
package adload

import addata.AdData

sealed class AdLoadResult {
    class Success(val ad: AdData) : AdLoadResult()

    class Failure(val code: Int, val message: String) : AdLoadResult()
}
