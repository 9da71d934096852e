package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Runs [block] through [whenStateAtLeast] with [Lifecycle.State.STARTED] as the minimum state.
 */
public suspend fun <T> Lifecycle.whenStarted(block: suspend CoroutineScope.() -> T) : T =
    whenStateAtLeast(Lifecycle.State.STARTED, block)

/**
 * Runs [block] on a [PausingDispatcher] whose queue is driven by a [LifecycleController] for this
 * [Lifecycle] and [minState]. The controller is finished once [block] returns or throws.
 *
 * The calling context must contain a parent [Job].
 *
 * @param minState [Lifecycle.State] handed to the controller.
 * @param block The block to run on the pausing dispatcher.
 */
public suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
) : T = withContext(Dispatchers.Main.immediate) {
    // The controller is given this job, so a context without one is rejected here.
    val job = coroutineContext[Job] ?: throw IllegalStateException(
        "when[State] methods should have a parent job"
    )
    // A new dispatcher per call; its queue is handed only to this call's controller.
    val pausingDispatcher = PausingDispatcher()

    val controller = LifecycleController(
        this@whenStateAtLeast,
        minState,
        pausingDispatcher.dispatchQueue,
        job
    )
    try {
        withContext(pausingDispatcher) {
            block()
        }
    } finally {
        // Runs even when block throws or is cancelled, so the controller is always finished.
        controller.finish()
    }
}
