/*
 * track sends the event name with an empty parameter map. Callers share the one instance, whose
 * logger starts out null.
 */
package analytics

/**
 * Named events of the screens. They go to the logger that App sets through AnalyticsBuilder;
 * before that they are dropped.
 */
class EventTracker {
    var logger: ((String, Map<String, String>) -> Unit)? = null

    fun track(name: String) {
        logger?.invoke(name, emptyMap())
    }

    companion object {
        val instance = EventTracker()
    }
}
