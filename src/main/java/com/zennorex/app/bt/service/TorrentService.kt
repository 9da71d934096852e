/*
 * Runs a foreground service that keeps the torrent session alive and shows download state in one
 * ongoing notification. On creation it starts the session, subscribes to the manager's downloading
 * list and posts a first notification. After that, each change to the list is counted and rebuilt
 * into a fresh notification posted under the same id, so it replaces the previous one. The pause,
 * resume and shutdown buttons are PendingIntents back to this service; each carries an action
 * string in the extra_info extra, which onStartCommand dispatches to the manager. The observer
 * added in onCreate is removed in onDestroy.
 */
package com.zennorex.app.bt.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import app.toast.AppContext
import app.toast.DebugFlags
import com.zennorex.android.lib.torrent.core.TorrentUi
import com.zennorex.app.torrent.R
import app.identity.FileItemActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import launch.IntentFactory
import app.toast.PrefsProvider
import app.torrent.DownloadTorrentManager
import app.util.NetworkUtils

class TorrentService : Service() {

    /**
     * Held in a field so onDestroy can remove this same instance; observeForever keeps it
     * registered regardless of any lifecycle.
     */
    private val torrentObserver =
        Observer<List<TorrentUi>> { torrentUis -> onTorrentsChanged(torrentUis) }

    /**
     * The service is started, never bound; commands arrive through onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * Extra key shared by the notification action intents, onStartCommand and the shutdown
         * intent sent to the main activity.
         */
        private const val extraName = "extra_info"
        /**
         * Builds an explicit intent to this service whose extra names the command; the command
         * string is stored as an extra, not as the intent action.
         */
        fun createServiceIntent(action: String): Intent {
            val intent = Intent(AppContext.context, TorrentService::class.java)
            intent.putExtra(extraName, action)
            return intent
        }

        /**
         * Starts the service with no extra, so onCreate sets it up on the first start and later
         * starts only reach the preference check in onStartCommand. Any exception from
         * startService is logged and swallowed.
         */
        fun start() {
            try {
                val intent = Intent(AppContext.context, TorrentService::class.java)
                AppContext.context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Lang", e.message.orEmpty())
            }
        }
    }

    /**
     * Called on each emission of the downloading list. Speeds are summed only over status 13
     * entries: two downloading torrents with receive speeds 300 and 200 give 500, while paused
     * entries add only to their count. Any other status is ignored.
     */
    private fun onTorrentsChanged(list: List<TorrentUi>) {
        try {
            var downloadingCount = 0
            var pauseCount = 0
            var receiveSpeed: Long = 0
            var uploadSpeed: Long = 0
            list.forEach {
                // status 13: downloading, status 14: paused
                if (it.status == 13) {
                    downloadingCount += 1
                    receiveSpeed += it.receiveSpeed
                    uploadSpeed += it.uploadSpeed
                } else if (it.status == 14) {
                    pauseCount += 1
                }
            }
            updateNotification(downloadingCount, pauseCount, receiveSpeed, uploadSpeed)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
    }

    /**
     * Builds the base notification. Tapping it reopens the main activity as a launcher intent and
     * clears activities above it. The text shows the network state at build time. A new builder is
     * made on every update, so everything set here is reset each time.
     */
    fun createNotifyBuilder(): NotificationCompat.Builder {
        val intent: Intent = IntentFactory.mainIntent(AppContext.context)
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            getPendingIntentFlags()
        )
        val builder =
            NotificationCompat.Builder(AppContext.context, "channel_torrent")
                .setSmallIcon(R.mipmap.ic_launcher_small)
                .setContentIntent(pendingIntent)
                .setTicker(AppContext.context.getString(R.string.notify_torrent_running))
                .setContentTitle(AppContext.context.getString(R.string.notify_torrent_running))
                .setContentText(
                    if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
                        AppContext.context.getText(R.string.network_online)
                    } else {
                        AppContext.context.getString(R.string.network_offline)
                    }
                )
                .setWhen(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        }
        // Each action is added in its own try, so if one fails, the others and the notification
        // itself are still kept.
        try {
            builder.addAction(createPauseAction())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
        try {
            builder.addAction(createResumeAction())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
        try {
            builder.addAction(createShutdownAction())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
        return builder
    }

    /**
     * Request code 1 keeps this PendingIntent apart from resume (2) and shutdown (0). The three
     * intents differ only in extras, which PendingIntent matching ignores. With a shared code they
     * would collapse into one, and FLAG_UPDATE_CURRENT would overwrite its extra.
     */
    fun createPauseAction(): NotificationCompat.Action {
        val toPendingIntent = PendingIntent.getService(
            applicationContext,
            1,
            createServiceIntent("com.zennorex.app.torrent.action.NOTIFY_ACTION_PAUSE_ALL"),
            getPendingIntentFlags()
        )
        return NotificationCompat.Action.Builder(
            R.drawable.ic_pause_24,
            getString(R.string.pause_all),
            toPendingIntent
        ).build()
    }

    /**
     * Removes the notification and ends the service, which then runs onDestroy and drops the list
     * observer.
     */
    fun stopNotificationService() {
        stopForeground(true)
        stopSelf()
    }

    /**
     * With both counts zero, the notification keeps only the plain network text and no style.
     * Otherwise an InboxStyle adds one line for each nonzero count. For example, 2 downloading and
     * 1 paused give a speeds line and a paused line, with the network state as the summary.
     */
    fun updateNotification(
        downloadingCount: Int,
        pauseCount: Int,
        receiveSpeed: Long,
        uploadSpeed: Long
    ) {
        val builder = createNotifyBuilder()
        if (downloadingCount == 0 && pauseCount == 0) {
            builder.setStyle(null)
            builder.setContentText(
                if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
                    AppContext.context.getText(R.string.network_online)
                } else {
                    AppContext.context.getString(R.string.network_offline)
                }
            )
        } else {
            builder.setContentText(
                if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
                    AppContext.context.getText(R.string.network_online)
                } else {
                    AppContext.context.getString(R.string.network_offline)
                }
            )
            val style = NotificationCompat.InboxStyle()
            if (downloadingCount > 0) {
                // The template takes the count, the formatted receive speed and the formatted
                // upload speed, in that order.
                style.addLine(
                    AppContext.context.getString(
                        R.string.download_template,
                        downloadingCount,
                        FileItemActions.formatSize(receiveSpeed),
                        FileItemActions.formatSize(uploadSpeed)
                    )
                )
            }
            if (pauseCount > 0) {
                style.addLine(
                    AppContext.context.getString(
                        R.string.download_pause_template,
                        pauseCount
                    )
                )
            }

            style.setSummaryText(
                if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
                    AppContext.context.getText(R.string.network_online)
                } else {
                    AppContext.context.getString(R.string.network_offline)
                }
            )
            builder.setStyle(style)

        }
        try {
            // Uses the same id as onCreate, so this call replaces the ongoing notification instead
            // of posting a second one; failures are only logged.
            startForeground(2019, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
    }

    /**
     * Request code 2; see createPauseAction for why the codes differ.
     */
    fun createResumeAction(): NotificationCompat.Action {
        val toPendingIntent = PendingIntent.getService(
            applicationContext,
            2,
            createServiceIntent("com.zennorex.app.torrent.action.NOTIFY_ACTION_RESUME_ALL"),
            getPendingIntentFlags()
        )
        return NotificationCompat.Action.Builder(
            R.drawable.ic_play_arrow_24,
            getString(R.string.resume_all),
            toPendingIntent
        ).build()
    }

    /**
     * Uses request code 0, which does not clash with the content intent's 0 because that one is an
     * activity PendingIntent and this is a service one.
     */
    fun createShutdownAction(): NotificationCompat.Action {
        val toPendingIntent = PendingIntent.getService(
            AppContext.context,
            0,
            createServiceIntent("com.zennorex.app.torrent.action.NOTIFY_ACTION_SHUTDOWN_APP"),
            getPendingIntentFlags()
        )
        return NotificationCompat.Action.Builder(
            R.drawable.ic_power_settings_new_24,
            getString(R.string.shutdown),
            toPendingIntent
        ).build()
    }

    override fun onCreate() {
        super.onCreate()
        // The torrent session is started whenever the service is created.
        DownloadTorrentManager.getInstance().startSession()
        // The session is started and the observer registered before the first notification, so
        // every later list change flows into updateNotification. The first startForeground uses
        // the base content with no counts.
        DownloadTorrentManager.getInstance().downloading.observeForever(torrentObserver)
        try {
            startForeground(2019, createNotifyBuilder().build())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the observer is removed here; this method does not stop the session.
        DownloadTorrentManager.getInstance().downloading.removeObserver(torrentObserver)
    }

    /**
     * A null intent does nothing. Each recognized command returns early, so the notification
     * preference is checked only for starts without a known command, such as start(). When that
     * preference is off, the service stops right after onCreate has posted its notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (DebugFlags.INSTANCE.isDebug) {
                Log.d("Better", "service extra:${it.getStringExtra(extraName)}")
            }

            (it.getStringExtra(extraName))?.let { extraInfo ->
                when (extraInfo) {
                    "com.zennorex.app.torrent.action.NOTIFY_ACTION_RESUME_ALL" -> {
                        DownloadTorrentManager.getInstance().startAll()
                        return super.onStartCommand(intent, flags, startId)
                    }

                    "com.zennorex.app.torrent.action.NOTIFY_ACTION_PAUSE_ALL" -> {
                        DownloadTorrentManager.getInstance().pauseAll()
                        return super.onStartCommand(intent, flags, startId)
                    }

                    "com.zennorex.app.torrent.action.NOTIFY_ACTION_SHUTDOWN_APP" -> {
                        // Shutdown opens the main activity carrying the same shutdown extra. It
                        // then cancels all torrents on the IO dispatcher in GlobalScope, which
                        // outlives this service. The service stops without waiting for cancelAll
                        // to finish.
                        val mainIntent = IntentFactory.mainIntent(AppContext.context)
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        mainIntent.putExtra(
                            extraName,
                            "com.zennorex.app.torrent.action.NOTIFY_ACTION_SHUTDOWN_APP"
                        )
                        AppContext.context.startActivity(mainIntent)
                        GlobalScope.launch(Dispatchers.IO) {
                            DownloadTorrentManager.getInstance().cancelAll()
                        }
                        stopNotificationService()
                        return super.onStartCommand(intent, flags, startId)
                    }
                }
            }
            // A missing preference counts as enabled.
            if (!PrefsProvider.prefs().getBoolean("sp_setting_enable_notification", true)) {
                stopNotificationService()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * FLAG_IMMUTABLE exists from API 23, so it is added only there. FLAG_UPDATE_CURRENT makes a
     * matching existing PendingIntent take the new intent's extras.
     */
    fun getPendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }
}
