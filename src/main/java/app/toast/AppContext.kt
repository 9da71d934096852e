package app.toast

import android.app.Application
import android.content.Context

/**
 * The application, set once by common.Utils.init from App.attachBaseContext. Every accessor below
 * (and ContextHolder) reads this one field; reading it before init throws.
 */
object AppContext {

    lateinit var application: Application

    /** Java callers name the holder as AppContext.instance or AppContext.Companion. */
    @JvmField
    val instance: AppContext = this

    @JvmField
    val Companion: AppContext = this

    val context: Context
        get() = application

    val applicationContext: Context
        get() = application

    fun get(): Context = application

    fun application(): Application = application
}
