package app.toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Process-wide scope; a failing child does not cancel the others.
 */
val appScope = CoroutineScope(SupervisorJob())
