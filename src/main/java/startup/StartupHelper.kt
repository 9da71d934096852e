/*
 * Holds App's two start-up hooks, both empty, which receive the application object.
 */
package startup

import android.app.Application

/**
 * Start-up hooks of App: onAttach from attachBaseContext, onCreate from the background start-up
 * work. The app registers no start-up components, so neither has work to do.
 */
object StartupHelper {

    fun onAttach(application: Application) {
    }

    fun onCreate(application: Application) {
    }
}
