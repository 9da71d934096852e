/*
 * Opens a shared-storage file through the app's file provider, first suspending on a runtime
 * write-storage request when one is needed.
 */
package app.permission

import android.Manifest
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.util.FileUtils
import com.zennorex.app.torrent.R
import kotlinx.coroutines.suspendCancellableCoroutine
import permission.PermissionHelper
import java.io.File
import kotlin.coroutines.resume

/**
 * Opens a file in shared storage after asking for the storage permission, through the activity's
 * result registry under [key]; a refusal opens nothing.
 */
object PermissionRequester {
    val key = "key_pick_file"

    private val STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    suspend fun requestAccess(activity: Activity, key: String, request: PermissionRequest) {
        // An activity that is not a ComponentActivity has no result registry here, so it skips the
        // request and goes straight to opening the file.
        if (PermissionHelper().needsRequest(activity, STORAGE) && activity is ComponentActivity) {
            val granted = suspendCancellableCoroutine<Boolean> { cont ->
                var launcher: ActivityResultLauncher<Array<String>>? = null
                // launcher is assigned before launch, and the callback runs only after launch, so
                // the safe call always finds it set. Unregistering frees the key for the next
                // request.
                launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
                    launcher?.unregister()
                    // Counts as granted only if every requested permission was granted; an empty
                    // result map also counts as granted.
                    cont.resume(it.values.all { granted -> granted })
                }
                launcher.launch(STORAGE)
            }
            if (!granted) return
        }
        // Passes the app's provider authority and the open_string text along with the file.
        FileUtils.openFile(activity, "com.zennorex.app.torrent.fileprovider", activity.getString(R.string.open_string), File(request.path))
    }
}
