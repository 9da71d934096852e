/*
 * Collects a logger callback and installs it on the shared EventTracker.instance in build().
 * Calling build() without setLogger() installs null, which replaces any logger already there.
 */
package core

import android.content.Context
import analytics.EventTracker

/**
 * Sets up EventTracker: build() hands it the logger. Events carry no context or tag of their own,
 * so setContext and setTag take nothing from their arguments.
 */
class AnalyticsBuilder {
    private var logger: ((String, Map<String, String>) -> Unit)? = null

    fun setContext(context: Context) = this

    fun setTag(tag: String) = this

    fun setLogger(logger: (String, Map<String, String>) -> Unit) = apply { this.logger = logger }

    fun build() {
        EventTracker.instance.logger = logger
    }
}
