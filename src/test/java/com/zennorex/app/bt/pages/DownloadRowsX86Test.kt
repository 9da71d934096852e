/*
 * Adds two torrents through DownloadScreensBase, clicks the status button on one row twice, then
 * deletes both rows through the more menu, one keeping its file and one removing it. Pause and
 * resume are checked both in the stored status and in the row's label text. With no peers nothing
 * is downloaded, so the test writes the payload files itself where TorrentStorage saves them.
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
 * The Downloading tab's row actions: pause, resume, delete with and without the files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadRowsX86Test : DownloadScreensBase() {
    @Test
    fun rowPausesResumesAndDeletesWithOrWithoutFiles() {
        // add returns only once each task has status 13 and a row in the Downloading list.
        val kept = add("kept.bin")
        val gone = add("gone.bin")
        // With no peer nothing is written: the test puts the files where the downloads save them.
        listOf("kept.bin", "gone.bin").forEach { File(TorrentStorage.getSaveDir(), it).writeBytes(ByteArray(40000)) }

        // First click pauses: the stored status turns 14 and the label shows the pause string; the
        // second click brings back 13 and the downloading label.
        rowOf(kept).findViewById<View>(R.id.download_status)!!.performClick()
        waitFor { status(kept) == 14 && statusText(kept) == app.getString(R.string.download_status_pause) }
        rowOf(kept).findViewById<View>(R.id.download_status)!!.performClick()
        waitFor { status(kept) == 13 && statusText(kept) == app.getString(R.string.download_status_ing) }

        // Both deletes are started before the single wait below; kept keeps its file, gone asks
        // for its file to go too.
        delete(kept, withFiles = false)
        delete(gone, withFiles = true)
        // A null status means the task row is gone from the database.
        waitFor { status(kept) == null && status(gone) == null && !File(TorrentStorage.getSaveDir(), "gone.bin").exists() }
        // Checked after the wait, so the file deletion has had its chance to run.
        assertTrue(File(TorrentStorage.getSaveDir(), "kept.bin").exists())
    }

    /**
     * Reads the text of the same view that is clicked to pause and resume.
     */
    private fun statusText(hash: String) = rowOf(hash).findViewById<TextView>(R.id.download_status)!!.text.toString()
}
