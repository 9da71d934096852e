/*
 * Puts text on the system clipboard through the ClipboardManager service looked up from
 * AppContext.context.
 */
package app.clipboard

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import app.toast.AppContext

object ClipboardHelper {
    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    fun copyText(content: String) {
        val clipboard =
            AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Trims first, so "  abc " is stored as "abc".
        clipboard.setText(content.trim())
    }
}
