package app.identity

import android.provider.Settings
import app.toast.AppContext
import app.toast.PrefsProvider
import app.toast.modify

// Stored device id, falling back to ANDROID_ID which is then saved
val deviceId: String = run {
    // Computed once, on first access. An empty stored value counts as unset, so ANDROID_ID is read
    // and saved, and later runs reuse the saved value.
    val prefs = PrefsProvider.prefs()
    var id = prefs.getString("mid", "") as String
    if (id.isEmpty()) {
        id = Settings.System.getString(
            AppContext.context.contentResolver,
            "android_id"
        )
        PrefsProvider.prefs().modify {
            putString("mid", id)
        }
    }
    id
}
