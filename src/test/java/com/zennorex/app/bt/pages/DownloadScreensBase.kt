/*
 * Base class for the download-screen tests: each test gets MainActivity built after
 * ScreenTestSupport.start and torn down afterwards, plus helpers that go through the real UI. add
 * builds a torrent from random bytes, fetches it through the manager, clicks Download in the
 * FileSelectDialog that appears and waits until the task is both stored and listed. The row
 * helpers find a task's row by hash in the Downloading fragment's adapter and lay the list out so
 * the row view exists; delete and menuItem then click through the row's popup menu and the confirm
 * dialog.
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * What the download screens' tests share: the main screen up as the app opens it, torrents added
 * through its file dialog, rows found in its lists. The torrents have no peer, so they stay
 * downloading (13) unless paused. One test class per JVM start and stop of the manager's session.
 */
abstract class DownloadScreensBase {
    lateinit var app: Application
    lateinit var main: MainActivity
    private lateinit var screen: ActivityController<MainActivity>
    /**
     * Getters, not stored values, so each use reads the singletons as they are at that moment.
     */
    val manager get() = DownloadTorrentManager.getInstance()
    val tasks get() = TorrentDataBase.getInstance().getTorrentDao()

    @Before
    fun setUp() {
        app = ScreenTestSupport.start()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
    }

    @After
    fun tearDown() = ScreenTestSupport.stop(screen)

    /**
     * Waits for the expected row count first so clearing acts on loaded rows, then waits for both
     * an empty adapter and the visible empty-tip text.
     */
    fun checkListAndClear(list: RecyclerView, toolbar: androidx.appcompat.widget.Toolbar, rows: Int) {
        waitFor { list.adapter?.itemCount == rows }
        toolbar.menu.performIdentifierAction(R.id.menu_clear, 0)
        waitFor { list.adapter?.itemCount == 0 && hasVisibleText(list.rootView, app.getString(R.string.empty_tip_empty)) }
    }

    /**
     * Walks the view tree depth first; a hidden parent hides its whole subtree, so only text
     * actually visible matches.
     */
    fun hasVisibleText(view: View, text: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is TextView -> view.text.toString() == text
        view is ViewGroup -> (0 until view.childCount).any { hasVisibleText(view.getChildAt(it), text) }
        else -> false
    }

    /** A torrent made here, fetched and started through the main screen's file dialog. */
    fun add(name: String, files: List<Int> = emptyList()): String {
        // With files empty the source is one 40000-byte file; otherwise a folder with one file per
        // size, e.g. files = listOf(100, 200) gives 0.bin of 100 bytes and 1.bin of 200.
        val seed = File(app.cacheDir, "seed").apply { mkdirs() }
        val source = File(seed, name)
        if (files.isEmpty()) {
            source.writeBytes(Random.nextBytes(40000))
        } else {
            source.mkdirs()
            files.forEachIndexed { i, size -> File(source, "$i.bin").writeBytes(Random.nextBytes(size)) }
        }
        val torrent = File(app.cacheDir, "$name.torrent").apply { writeBytes(TorrentBuilder().path(source).generate().entry().bencode()) }
        // Fetching the local .torrent file makes FileSelectDialog appear, as the wait below shows.
        runBlocking { manager.fetch(Uri.fromFile(torrent)) }
        // The dialog is matched by torrent name so one left from an earlier add is not taken for
        // this one; names must differ between adds in a test.
        waitFor { (ShadowDialog.getLatestDialog() as? FileSelectDialog)?.torrentInfo?.name == name }
        val dialog = ShadowDialog.getLatestDialog() as FileSelectDialog
        dialog.binding.download.performClick()
        val hash = dialog.torrentInfo.hash
        // Returns only once the task row has status 13 and the Downloading adapter holds it, so
        // callers can find its row right away.
        waitFor { status(hash) == 13 && rowPosition(hash) >= 0 }
        return hash
    }

    fun delete(hash: String, withFiles: Boolean) {
        menuItem(hash, R.string.task_download_delete)
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        // Ticking the check box asks for the files to be deleted too; ok starts a delete that
        // finishes later, so callers must wait for it.
        confirm.binding.checkBox.isChecked = withFiles
        confirm.binding.ok.performClick()
    }

    /**
     * Opens the row's more popup and clicks the entry whose text equals the label string; first
     * throws if none matches, and every child of the popup must be a TextView.
     */
    fun menuItem(hash: String, label: Int) {
        rowOf(hash).findViewById<View>(R.id.download_more)!!.performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == app.getString(label) }.performClick()
    }

    /**
     * The fragment is looked up on each call, so it always reflects MainActivity's current
     * fragments.
     */
    fun downloading(): RecyclerView =
        (main.supportFragmentManager.fragments.first { it is DownloadFragment } as DownloadFragment).getBinding().listView

    /**
     * Gives -1 when no row carries the hash.
     */
    fun rowPosition(hash: String) = (downloading().adapter as BaseListAdapter<*, *>).items.indexOfFirst { (it as TorrentUi).hash == hash }

    /**
     * A position of -1 has no holder, so the !! in row throws; call this only once the row is
     * known to be listed.
     */
    fun rowOf(hash: String): View = row(downloading(), rowPosition(hash))

    /**
     * Null when no task row has the hash; singleOrNull also gives null if more than one does.
     */
    fun status(hash: String): Int? = runBlocking { tasks.getTasksByHash(hash) }.singleOrNull()?.status
}
