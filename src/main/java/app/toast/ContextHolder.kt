package app.toast

import android.app.Application
import android.content.Context

/**
 * Same holder as AppContext under the name ToastPlus and others use.
 */
object ContextHolder {

    val application: Application
        get() = AppContext.application

    val context: Context
        get() = AppContext.context
}
