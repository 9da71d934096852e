package app

import android.content.SharedPreferences
import app.toast.PrefsProvider

object AppSettings {

    fun getPrefs(): SharedPreferences = PrefsProvider.prefs()
}
