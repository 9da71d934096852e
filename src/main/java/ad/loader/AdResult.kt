/*
 * Outcome of AdLoader.load: either the loaded ad data, or the network's error code and message.
 */
package ad.loader

import addata.AdData

sealed class AdResult {
    class AdSuccess(val adData: AdData) : AdResult()

    class AdFail(val code: Int, val msg: String) : AdResult()
}
