/*
 * Default SharedPreferences reached through AppContext, plus an extension that groups edits on one
 * editor so they are saved together.
 */
package app.toast

import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's one SharedPreferences file (the default one of the package).
 */
object PrefsProvider {

    @Suppress("DEPRECATION")
    fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.context)
}

/**
 * Runs block on one editor and applies it: memory is updated at once, the file later.
 */
fun SharedPreferences.modify(block: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    // If block throws, apply is never reached and none of its edits are saved.
    editor.block()
    editor.apply()
}
