/*
 * Adds three torrents, long-presses the first row and builds SelectDeleteActivity from the intent
 * MainActivity asked to start. Two rows are ticked, the delete bar pressed and the confirm dialog
 * accepted; the screen finishes at once, and the test waits until exactly one of the three tasks
 * is left.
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
 * Multi-select delete, opened by a long press on a Downloading row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectDeleteX86Test : DownloadScreensBase() {
    @Test
    fun multiSelectDeletesTwoOfThree() {
        val hashes = listOf(add("one.bin"), add("two.bin"), add("three.bin"))
        rowOf(hashes[0]).performLongClick()
        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity from it.
        val intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(SelectDeleteActivity::class.java, intent).setup()
        val select = screen.get()
        // All three tasks are listed, whichever row was long-pressed.
        waitFor { select.binding.deleteList.adapter?.itemCount == 3 }
        row(select.binding.deleteList, 0).performClick()
        row(select.binding.deleteList, 1).performClick()
        // Deletes the ticked rows after the confirm dialog accepts.
        select.binding.deleteAllLay.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.ok.performClick()
        assertTrue(select.isFinishing)
        // The deletes outlive the screen that started them.
        screen.pause().stop().destroy()
        // One task left means the two ticked rows were deleted, whichever tasks rows 0 and 1 held.
        waitFor { hashes.count { status(it) != null } == 1 }
    }
}
