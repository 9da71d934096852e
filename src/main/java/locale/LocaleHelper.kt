/*
 * Reads the stored language tag and makes it both the JVM default locale and the locale of the
 * given context's resources; attach applies it to the application.
 */
package locale

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.toast.PrefsProvider
import java.util.Locale

/**
 * Applies the language stored under "sp_setting_language" (a language tag such as "zh-CN"). While
 * it is unset or empty the system language is kept.
 */
object LocaleHelper {

    fun attach(application: Application) = applyLocale(application)

    @JvmStatic
    fun applyLocale(context: Context) {
        val tag = PrefsProvider.prefs().getString("sp_setting_language", "") ?: ""
        if (tag.isEmpty()) return
        val locale = Locale.forLanguageTag(tag)
        Locale.setDefault(locale)
        val resources = context.resources
        // Copies the current configuration, so only the locale changes and the other settings stay
        // as they are.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
