/*
 * Registers a low-importance notification channel whose name and description come from string
 * resources.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zennorex.app.torrent.R
import app.toast.AppContext

object NotificationHelper {

    fun createChannel() {
        // Channels exist only from API 26, so on older devices nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = AppContext.context
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "channel_torrent",
                context.getString(R.string.channel_torrent_name),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = context.getString(R.string.channel_torrent_name_des)
            // Repeat calls with the same id keep a single channel rather than adding another.
            notificationManager.createNotificationChannel(channel)
        }
    }

}
