/*
 * Stores the Application in the shared AppContext.application field so other code can reach it.
 */
package common

import android.app.Application
import app.toast.AppContext

object Utils {

    /**
     * Called from App.attachBaseContext, before the base context has an application context, so
     * the application itself is held.
     */
    fun init(application: Application) {
        AppContext.application = application
    }
}
