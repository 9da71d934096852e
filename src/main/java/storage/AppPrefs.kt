package storage

import android.content.SharedPreferences
import app.toast.PrefsProvider

object AppPrefs {

    fun prefs(): SharedPreferences = PrefsProvider.prefs()
}
