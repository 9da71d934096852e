package app.toast

import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's one SharedPreferences file (the default one of the package). The other holders
 * (PrefsHolder, prefs.AppPrefs, storage.AppPrefs, app.prefs.AppPrefs, settings.SettingStore,
 * app.AppSettings) hand out this same instance.
 */
object PrefsProvider {

    @Suppress("DEPRECATION")
    fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.context)
}

object PrefsHolder {

    fun sharedPrefs(): SharedPreferences = PrefsProvider.prefs()
}

object PrefsWriter {

    /**
     * Runs block on one editor and applies it: memory is updated at once, the file later.
     */
    fun modify(prefs: SharedPreferences, block: SharedPreferences.Editor.() -> Unit) {
        val editor = prefs.edit()
        editor.block()
        editor.apply()
    }
}

fun SharedPreferences.modify(block: SharedPreferences.Editor.() -> Unit) = PrefsWriter.modify(this, block)
