/*
 * Drives the add-torrent screens under Robolectric, with MainActivity built in setUp and torn down
 * after each test, and checks what their actions leave in the database. One test types into
 * AddLinkActivity and presses the add menu item: blank text shows a toast and keeps the screen
 * open, while other text closes it and later shows a toast or leaves a fetch row. The other writes
 * a two-file torrent, picks it in SDCardFileActivity, unticks one file in FileSelectDialog and
 * reads the stored priorities. Every asynchronous result is awaited through
 * ScreenTestSupport.waitFor, which pumps the main looper until its condition holds or 30 seconds
 * pass.
 */
package com.zennorex.app.bt.pages

import android.Manifest
import android.app.Application
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import app.torrent.DownloadTorrentManager
import app.torrent.TorrentTestSupport
import app.ui.FileSelectDialog
import com.zennorex.android.lib.tt.db.TorrentDataBase
import com.zennorex.app.bt.pages.ScreenTestSupport.row
import com.zennorex.app.bt.pages.ScreenTestSupport.waitFor
import com.zennorex.app.bt.pages.filechoose.SDCardFileActivity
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
import org.robolectric.shadows.ShadowToast

/**
 * Adding a torrent from the screens: a link typed in AddLinkActivity, a .torrent file picked in the
 * file browser (mode 11) and its files chosen in FileSelectDialog. MainActivity is up, as in the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddTorrentScreensX86Test {
    private lateinit var app: Application
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // start sets the context and starts the manager's session; it must run before any activity
        // is built.
        app = ScreenTestSupport.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() = ScreenTestSupport.stop(main)

    @Test
    fun savedLinkIsFetchedAndEmptyOrOtherTextIsRefused() {
        val empty = Robolectric.buildActivity(AddLinkActivity::class.java).setup().get()
        // Three spaces count as empty: the toast is the empty-link one and the activity stays
        // open.
        empty.binding.linkContent.setText("   ")
        empty.binding.includeTool.toolbar.menu.performIdentifierAction(R.id.menu_add_link, 0)
        assertEquals(app.getString(R.string.toast_empty_torrent_link), ShadowToast.getTextOfLatestToast())
        assertFalse(empty.isFinishing)

        // Text that is not a link still closes the screen at once, since save asserts isFinishing;
        // the refusal arrives later as a toast, so it is waited for.
        save("not a link")
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_not_torrent_file) }

        // A link to a closed port on this machine: the fetch fails at once and its row stays (12).
        val link = "http://127.0.0.1:${TorrentTestSupport.freePort()}/film.torrent"
        // freePort gives a port nothing listens on, so the fetch fails with a refused connection.
        save(link)
        // The fetch row keyed by the link is polled until its status reads 12; singleOrNull keeps
        // the wait going while the row is still absent.
        waitFor { runBlocking { TorrentDataBase.getInstance().getFetchDao().getFetchesBySource(link) }.singleOrNull()?.status == 12 }
    }

    @Test
    fun pickedTorrentFileListsItsFilesAndStoresTheChoice() {
        // Storage permission is granted first so the browser lists the folder's files.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val album = File(app.cacheDir, "seed/album").apply { mkdirs() }
        File(album, "a.bin").writeBytes(Random.nextBytes(32768))
        File(album, "b.bin").writeBytes(Random.nextBytes(20000))
        val folder = File(app.cacheDir, "downloads").apply { mkdirs() }
        // TorrentBuilder makes a multi-file torrent of the album folder; it is the only file in
        // folder, so the browser shows exactly one row.
        File(folder, "album.torrent").writeBytes(TorrentBuilder().path(album).generate().entry().bencode())

        // key_type 11 with key_path starts the browser in mode 11 inside folder.
        val intent = Intent(app, SDCardFileActivity::class.java).putExtra("key_type", 11).putExtra("key_path", folder.absolutePath)
        val picker = Robolectric.buildActivity(SDCardFileActivity::class.java, intent).setup().get()
        waitFor { picker.binding.filesList.adapter!!.itemCount == 1 }
        // Clicking the single row closes the browser and opens FileSelectDialog, as the next two
        // checks show.
        row(picker.binding.filesList, 0).performClick()
        waitFor { ShadowDialog.getLatestDialog() is FileSelectDialog }
        assertTrue(picker.isFinishing)

        val dialog = ShadowDialog.getLatestDialog() as FileSelectDialog
        // a.bin fills whole pieces, so libtorrent puts no pad file between the two.
        val names = (0..1).map { row(dialog.binding.list, it).findViewById<CheckBox>(R.id.item_file_select)!!.text.toString() }
        // Only the file names are compared, since the row text may carry the folder path.
        assertEquals(listOf("a.bin", "b.bin"), names.map { File(it).name })
        // Unticking b.bin; the stored priorities then read 1 for a.bin and 0 for b.bin.
        row(dialog.binding.list, 1).findViewById<CheckBox>(R.id.item_file_select)!!.performClick()
        dialog.binding.download.performClick()

        // The hash comes from the dialog's torrent info and is the key to the task row.
        val hash = dialog.torrentInfo.hash
        // The task row is written after the click, so it is waited for before its priorities are
        // read.
        waitFor { runBlocking { TorrentDataBase.getInstance().getTorrentDao().getTasksByHash(hash) }.isNotEmpty() }
        assertArrayEquals(arrayOf(1, 0), runBlocking { TorrentDataBase.getInstance().getTorrentDao().getTasksByHash(hash) }.single().priorities)
    }

    /**
     * Builds a fresh AddLinkActivity per call and asserts it finishes, so only non-blank text may
     * be passed.
     */
    private fun save(text: String) {
        val add = Robolectric.buildActivity(AddLinkActivity::class.java).setup().get()
        add.binding.linkContent.setText(text)
        add.binding.includeTool.toolbar.menu.performIdentifierAction(R.id.menu_add_link, 0)
        assertTrue(add.isFinishing)
    }
}
