/*
 * Shows short toasts from any thread, switching to the main thread through appScope when called
 * from elsewhere, and keeps a reference only to the latest toast.
 */
package app.toast

import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ToastPlus {

    private var currentToast: Toast? = null

    fun toastShort(msg: String) {
        // 检查当前线程是否为主线程
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToast(msg)
        } else {
            // 如果不在主线程，切换到主线程操作
            appScope.launch(Dispatchers.Main) {
                showToast(msg)
            }
        }
    }

    private fun showToast(msg: String) {
        // The previous toast is cancelled first, so a new message replaces it instead of waiting
        // behind it.
        currentToast?.run {
            cancel()
            setText("")
        }
        currentToast = Toast.makeText(AppContext.context, msg, Toast.LENGTH_SHORT)
        currentToast?.show()
    }

    fun toastShortRes(resId: Int) {
        toastShort(AppContext.context.getString(resId))
    }


}
