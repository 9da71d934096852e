package kotlinx.coroutines.flow.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext
): FlowCollector<T> {
    /**
     * Computed once from the fixed context, so every emit reuses it instead of scanning the
     * context again.
     */
    private val countOrElement = threadContextElements(context)
    // created once and reused by every emit
    private val emitRef: suspend (T) -> Unit = { value -> downstream.emit(value) }
    override suspend fun emit(value: T) {
        // Emits into the downstream under the given context without dispatching to another thread.
        return withContextUndispatched(context, value, countOrElement, emitRef)
    }
}
