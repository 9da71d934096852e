/*
 * Compares the stored install time with the current time; a stored 0, the default, means the time
 * was not written yet.
 */
package prefs

import app.toast.PrefsProvider

/**
 * An install counts as new during its first day, measured from the install time that
 * App.applyInstallMigrations writes once; before that time is written it is new too.
 */
object InstallState {

    fun isNewInstall(): Boolean {
        val installTime = PrefsProvider.prefs().getLong("sp_app_newbie_install_time", 0L)
        // 24 * 60 * 60 * 1000 is one day in milliseconds, 86,400,000.
        return installTime == 0L || System.currentTimeMillis() - installTime < 24 * 60 * 60 * 1000L
    }
}
