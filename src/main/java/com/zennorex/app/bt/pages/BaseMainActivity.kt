/*
 * Abstract base activity that registers with the default EventBus between onCreate and onDestroy
 * and handles MessageEvent on the main thread. Code 9 carries a link that is parsed and passed to
 * the subclass's openTorrentUri. Code 14 closes the activity.
 */
package com.zennorex.app.bt.pages

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.zennorex.app.bt.ui.BaseActivity
import com.zennorex.app.torrent.R
import app.model.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.UiHelper

abstract class BaseMainActivity: BaseActivity() {

    companion object {
        private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * Returns the same array instance each time, so a caller that changes it changes it for
         * every later caller.
         */
        fun getPermissions(): Array<String> {
            return STORAGE_PERMISSIONS
        }
    }

    abstract fun openTorrentUri(uri: Uri)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddTorrentLink(message: MessageEvent) {
        if (message.code == 9) {
            // A message that is not a String fails the cast. The exception is caught and leads to
            // the error toast instead of a crash.
            val uri = try {
                val link = (message.message as String).trim()
                Uri.parse(link)
            } catch (err: Exception) {
                err.printStackTrace()
                Log.e("Lang", "default ${err.message}")
                null
            }
            if (uri != null) {
                openTorrentUri(uri)
            } else {
                UiHelper.showToast(R.string.error_not_torrent_file)
            }
        } else if (message.code == 14) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
