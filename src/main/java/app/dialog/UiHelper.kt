/*
 * Thin wrappers that show a string resource as a short toast through ToastPlus; callers pass only
 * the resource id.
 */
package app.dialog

import android.view.View
import androidx.annotation.StringRes
import app.toast.ToastPlus

/**
 * Short messages for the pages; all go through ToastPlus, so a new one replaces the last.
 */
object UiHelper {

    fun showToast(@StringRes resId: Int) = ToastPlus.toastShortRes(resId)

    /**
     * Shown as a short toast; the anchor is the view the message is about.
     */
    fun showTooltip(anchor: View, @StringRes resId: Int) = ToastPlus.toastShortRes(resId)
}
