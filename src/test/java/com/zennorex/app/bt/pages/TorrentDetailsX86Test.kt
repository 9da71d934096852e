/*
 * Checks that unchecking a file on the torrent details screen and applying it stores priority zero
 * for that file in the torrent's task. The test adds a torrent with two files and taps its row on
 * the main screen. It then builds the details activity from the intent that tap starts and polls
 * until the stored priorities change.
 */
package com.zennorex.app.bt.pages

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.TorrentStorage
import app.download.DownloadFragment
import app.download.DownloadedBean
import app.download.DownloadedFragment
import app.torrent.DownloadTorrentManager
import app.torrent.TaskTorrentDownload
import app.torrent.TorrentFetchTask
import app.torrent.TorrentTestSupport
import app.ui.BaseListAdapter
import app.ui.ConfirmDialog
import app.ui.FileSelectDialog
import com.zennorex.android.lib.torrent.core.TorrentUi
import com.zennorex.android.lib.tt.db.TorrentDataBase
import com.zennorex.app.bt.pages.ScreenTestSupport.row
import com.zennorex.app.bt.pages.ScreenTestSupport.waitFor
import com.zennorex.app.bt.pages.details.TorrentDetailsActivity
import com.zennorex.app.torrent.MainActivity
import com.zennorex.app.torrent.R
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.libtorrent4j.TorrentBuilder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Torrent details, opened by a tap on a Downloading row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TorrentDetailsX86Test : DownloadScreensBase() {
    @Test
    fun detailsStoreAnUncheckedFileAsPriorityZero() {
        val hash = add("album", files = listOf(32768, 20000))
        rowOf(hash).performClick()
        // peek leaves the intent in place, so the next line can take it and build the details
        // screen from it.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val details = Robolectric.buildActivity(TorrentDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Two rows, one for each file given to add.
        waitFor { details.binding.detailList.adapter?.itemCount == 2 }
        // The tap on the second row's image is what unchecks that file.
        row(details.binding.detailList, 1).findViewById<View>(R.id.detail_item_img)!!.performClick()
        details.binding.detailApplyPriority.performClick()
        // getTasksByHash suspends, so it runs blocking inside the poll. The first file keeps
        // priority 1 and the second becomes 0, and single() fails if the hash has more than one
        // task.
        waitFor { runBlocking { tasks.getTasksByHash(hash) }.single().priorities.contentEquals(arrayOf(1, 0)) }
    }
}
