/*
 * One extension operator that runs a Java-held suspend function inside the calling coroutine.
 */
package app.settings.item

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The Java rows hold their actions as the JVM form of `suspend () -> Unit`, a function taking the
 * continuation; this lets the Kotlin binders call them as `action?.invoke()`.
 */
suspend operator fun Function1<Continuation<Unit>, Any?>.invoke() {
    // The caller's continuation is passed straight in: a COROUTINE_SUSPENDED return suspends the
    // caller, any other return resumes it at once.
    suspendCoroutineUninterceptedOrReturn<Unit> { invoke(it) }
}
