package prefs

import android.content.SharedPreferences
import app.toast.PrefsProvider

object AppPrefs {

    fun settings(): SharedPreferences = PrefsProvider.prefs()

    fun get(): SharedPreferences = PrefsProvider.prefs()
}
