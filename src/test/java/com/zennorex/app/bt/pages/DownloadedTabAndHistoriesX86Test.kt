/*
 * Covers screens fed directly from the save folder and the database rather than by downloads. The
 * first test writes a file into the save folder, switches MainActivity's pager to the Downloaded
 * page and deletes the file from its row. The second inserts fetch and task rows through the DAOs,
 * then opens the used and downloaded history activities and checks each list's row count before
 * clearing it.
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
 * The Downloaded tab and the two histories, from rows the test puts in the folder and the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedTabAndHistoriesX86Test : DownloadScreensBase() {
    @Test
    fun downloadedTabListsAFileAndDeletesIt() {
        // The file is written before the page is shown, so the first listing can include it.
        val song = File(TorrentStorage.getSaveDir(), "song.mp3").apply { writeBytes(Random.nextBytes(1000)) }
        // currentItem 1 selects the Downloaded page.
        main.binding.contentView.currentItem = 1
        val fragment = main.supportFragmentManager.fragments.first { it is DownloadedFragment } as DownloadedFragment
        val list = fragment.getBinding().listView
        // A lambda, not a value, because the list reloads and the position must be read again each
        // time.
        val position = { (list.adapter as BaseListAdapter<*, *>).items.indexOfFirst { (it as DownloadedBean).name == "song.mp3" } }
        waitFor { position() >= 0 }
        // The more button here opens a confirm dialog directly; ok deletes the file.
        row(list, position()).findViewById<View>(R.id.downloaded_more)!!.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.ok.performClick()
        // Both the file on disk and its row must be gone.
        waitFor { !song.exists() && position() < 0 }
    }

    @Test
    fun historiesListTheirRowsAndClearEmptiesThem() {
        runBlocking {
            val fetches = TorrentDataBase.getInstance().getFetchDao()
            // Each hash is one letter repeated 40 times and the source is a magnet link on it, so
            // the two rows have distinct primary keys.
            fetches.insertFetch(TorrentFetchTask("magnet:?xt=urn:btih:" + "a".repeat(40), "used one", "a".repeat(40), 9))
            fetches.insertFetch(TorrentFetchTask("magnet:?xt=urn:btih:" + "b".repeat(40), "used two", "b".repeat(40), 9))
            // One task with status 15, which the downloaded history is expected to list as its
            // only row.
            tasks.insertTask(TaskTorrentDownload("c".repeat(40), "done one", "c".repeat(40), app.cacheDir.absolutePath, 15, priorities = arrayOf(1)))
        }
        val used = Robolectric.buildActivity(TorrentHistoryUsedActivity::class.java).setup().get()
        // The used history lists the two fetch rows.
        checkListAndClear(used.binding.listView, used.binding.toolBar, 2)
        val done = Robolectric.buildActivity(TorrentHistoryDownloadedActivity::class.java).setup().get()
        // The downloaded history lists the one task row.
        checkListAndClear(done.binding.listView, done.binding.toolBar, 1)
    }
}
