package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [CoroutineScope] bound to a [Lifecycle].
 */
abstract class LifecycleCoroutineScope internal constructor() : CoroutineScope {

    /**
     * Launches a coroutine in this scope that runs [block] through [whenStarted]
     * on [lifecycle].
     *
     * @see [whenStarted]
     */
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit) : Job {
        // The launched Job is the parent whenStarted requires, and cancelling this scope's Job
        // cancels block.
        return launch {
            lifecycle.whenStarted(block)
        }
    }

    internal abstract val lifecycle: Lifecycle
}
