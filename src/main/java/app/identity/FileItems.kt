/*
 * JvmName makes Java see these top-level members as static members of a class named FileItems.
 */
@file:JvmName("FileItems")

package app.identity

import android.app.Activity
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * FileItemActions.openFileItem in the form Kotlin callers use. forPlayVideo opens through the file
 * provider's chooser (forceNormalFileMgr), without the storage request.
 */
suspend fun openFileItem(cxt: Activity, file: File, forPlayVideo: Boolean = false) {
    // The callback-style openFileItem receives this coroutine's continuation and either resumes it
    // later or returns COROUTINE_SUSPENDED; its return value decides whether this call suspends.
    suspendCoroutineUninterceptedOrReturn<Unit> { FileItemActions.openFileItem(cxt, file, forPlayVideo, it) }
}

/**
 * Lets Kotlin code write bytes.formatSize instead of calling FileItemActions directly.
 */
val Long.formatSize: String
    get() = FileItemActions.formatSize(this)
