/*
 * Carries the request code, the permissions and the callbacks for one permission request; every
 * callback may stay null.
 */
package permission

import kotlin.coroutines.Continuation

/**
 * What to ask for and what to run after: rationale answers true to go on asking, false to cancel.
 */
class PermissionRequest {
    var requestCode: Int = 0
    var permissions: Array<String> = emptyArray()
    var onGranted: (() -> Unit)? = null
    var onPartialDenied: (() -> Unit)? = null
    var onAllGranted: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    /**
     * Receives a continuation to resume with the choice.
     */
    var rationale: ((Continuation<Boolean>) -> Unit)? = null
}
