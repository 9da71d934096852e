/*
 * Sets the app-wide AppCompat night mode to forced on or forced off; this switch never selects
 * following the system.
 */
package theme

import androidx.appcompat.app.AppCompatDelegate

object NightMode {

    fun setNightMode(night: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (night) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
