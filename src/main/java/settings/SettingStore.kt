package settings

import android.content.SharedPreferences
import app.toast.PrefsProvider

object SettingStore {

    val preferences: SharedPreferences
        get() = PrefsProvider.prefs()
}
