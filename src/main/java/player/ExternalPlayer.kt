/*
 * Builds a view intent for the file as a FileProvider content URI with read permission, narrows it
 * to packageName when that app has a launch intent, and starts it; a failed start shows a toast.
 */
package player

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.dialog.UiHelper
import com.zennorex.app.torrent.R
import java.io.File

/**
 * Plays a video in another app: the preferred player's package when it is installed, else any app
 * that views video.
 */
object ExternalPlayer {
    class Request(val path: String)

    fun packageName(): String = "org.videolan.vlc"

    fun play(activity: Activity, packageName: String, request: Request) {
        val uri = FileProvider.getUriForFile(activity, "com.zennorex.app.torrent.fileprovider", File(request.path))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "video/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Installation is checked through the launch intent, so a package without a launcher entry
        // is not targeted.
        if (activity.packageManager.getLaunchIntentForPackage(packageName) != null) intent.setPackage(packageName)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            UiHelper.showToast(R.string.toast_play_fail)
        }
    }
}
