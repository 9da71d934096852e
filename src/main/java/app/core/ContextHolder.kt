package app.core

import android.app.Application
import app.toast.AppContext

/**
 * Same holder as app.toast.AppContext.
 */
object ContextHolder {

    val application: Application
        get() = AppContext.application
}
