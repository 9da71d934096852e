/*
 * One shared Moshi instance built with no added adapters, exposed to Java as a static.
 */
package app.toast

import com.squareup.moshi.Moshi

object MoshiHolder {

    @JvmStatic
    val moshi: Moshi = Moshi.Builder().build()
}
