/*
 * Tells whether any permission is still ungranted, and turns the matching permission answer into a
 * map that resumes the waiting coroutine.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Holds the coroutine waiting for a runtime permission answer; the screen forwards
 * onRequestPermissionsResult here, which resumes it with permission -> grant result.
 */
class PermissionHelper {
    var continuation: Continuation<Map<String, Int>>? = null
    var requestCode: Int = 0

    fun needsRequest(context: Context, permissions: Array<String>): Boolean =
        permissions.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Answers for another request code are ignored, and the coroutine keeps waiting.
        if (requestCode != this.requestCode) return
        val cont = continuation ?: return
        // Cleared before resuming, so a repeated answer cannot resume the same continuation twice.
        continuation = null
        // A permission with no matching grant entry counts as denied.
        cont.resume(permissions.indices.associate { permissions[it] to grantResults.getOrElse(it) { PackageManager.PERMISSION_DENIED } })
    }
}
