/*
 * Holds the Application in a lateinit property; context returns that same object as a Context, so
 * it is never an Activity.
 */
package app.toast

import android.app.Application
import android.content.Context

/**
 * The application, set once by common.Utils.init from App.attachBaseContext. Reading it before
 * init throws.
 */
object AppContext {

    lateinit var application: Application

    val context: Context
        get() = application
}
