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
 * The Downloading tab's row actions, multi-select delete, torrent details, the Downloaded tab and
 * the two histories, each from its screen on the main screen as the app opens them. The torrents
 * have no peer, so they stay downloading (13) unless paused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadScreensX86Test {
    private lateinit var app: Application
    private lateinit var main: MainActivity
    private val manager get() = DownloadTorrentManager.getInstance()
    private val tasks get() = TorrentDataBase.getInstance().getTorrentDao()

    @Before
    fun setUp() {
        System.err.println("DBG test setUp")
        app = ScreenTestSupport.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = manager.cancelAll()

    @Test
    fun rowPausesResumesAndDeletesWithOrWithoutFiles() {
        System.err.println("DBG test rowPausesResumesAndDeletesWithOrWithoutFiles")
        val kept = add("kept.bin")
        val gone = add("gone.bin")
        // With no peer nothing is written: the test puts the files where the downloads save them.
        listOf("kept.bin", "gone.bin").forEach { File(TorrentStorage.getSaveDir(), it).writeBytes(ByteArray(40000)) }

        rowOf(kept).findViewById<View>(R.id.download_status)!!.performClick()
        waitFor { status(kept) == 14 }
        waitFor { (downloading().adapter as BaseListAdapter<*, *>).items.any { (it as TorrentUi).hash == kept && it.status == 14 } }
        rowOf(kept).findViewById<View>(R.id.download_status)!!.performClick()
        waitFor { status(kept) == 13 }

        delete(kept, withFiles = false)
        delete(gone, withFiles = true)
        waitFor { status(kept) == null && status(gone) == null && !File(TorrentStorage.getSaveDir(), "gone.bin").exists() }
        assertTrue(File(TorrentStorage.getSaveDir(), "kept.bin").exists())
    }

    @Test
    fun multiSelectDeletesTwoOfThree() {
        System.err.println("DBG test multiSelectDeletesTwoOfThree")
        val hashes = listOf(add("one.bin"), add("two.bin"), add("three.bin"))
        rowOf(hashes[0]).performLongClick()
        val intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(SelectDeleteActivity::class.java, intent).setup()
        val select = screen.get()
        waitFor { select.binding.deleteList.adapter?.itemCount == 3 }
        row(select.binding.deleteList, 0).performClick()
        row(select.binding.deleteList, 1).performClick()
        select.binding.deleteAllLay.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.ok.performClick()
        assertTrue(select.isFinishing)
        // The deletes outlive the screen that started them.
        screen.pause().stop().destroy()
        waitFor { hashes.count { status(it) != null } == 1 }
    }

    @Test
    fun detailsStoreAnUncheckedFileAsPriorityZero() {
        System.err.println("DBG test detailsStoreAnUncheckedFileAsPriorityZero")
        val hash = add("album", files = listOf(32768, 20000))
        rowOf(hash).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val details = Robolectric.buildActivity(TorrentDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { details.binding.detailList.adapter?.itemCount == 2 }
        row(details.binding.detailList, 1).findViewById<View>(R.id.detail_item_img)!!.performClick()
        details.binding.detailApplyPriority.performClick()
        waitFor { runBlocking { tasks.getTasksBySource(hash) }.single().priorities.contentEquals(arrayOf(1, 0)) }
    }

    @Test
    fun downloadedTabListsAFileAndDeletesIt() {
        System.err.println("DBG test downloadedTabListsAFileAndDeletesIt")
        val song = File(TorrentStorage.getSaveDir(), "song.mp3").apply { writeBytes(Random.nextBytes(1000)) }
        main.binding.contentView.currentItem = 1
        val fragment = main.supportFragmentManager.fragments.first { it is DownloadedFragment } as DownloadedFragment
        val list = fragment.getBinding().listView
        val position = { (list.adapter as BaseListAdapter<*, *>).items.indexOfFirst { (it as DownloadedBean).name == "song.mp3" } }
        waitFor { position() >= 0 }
        row(list, position()).findViewById<View>(R.id.downloaded_more)!!.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.ok.performClick()
        waitFor { !song.exists() && position() < 0 }
    }

    @Test
    fun historiesListTheirRowsAndClearEmptiesThem() {
        System.err.println("DBG test historiesListTheirRowsAndClearEmptiesThem")
        runBlocking {
            val fetches = TorrentDataBase.getInstance().getFetchDao()
            fetches.insertFetch(TorrentFetchTask("magnet:?xt=urn:btih:" + "a".repeat(40), "used one", "a".repeat(40), 9))
            fetches.insertFetch(TorrentFetchTask("magnet:?xt=urn:btih:" + "b".repeat(40), "used two", "b".repeat(40), 9))
            tasks.insertTask(TaskTorrentDownload("c".repeat(40), "done one", "c".repeat(40), app.cacheDir.absolutePath, 15, priorities = arrayOf(1)))
        }
        val used = Robolectric.buildActivity(TorrentHistoryUsedActivity::class.java).setup().get()
        checkListAndClear(used.binding.listView, used.binding.toolBar, 2)
        val done = Robolectric.buildActivity(TorrentHistoryDownloadedActivity::class.java).setup().get()
        checkListAndClear(done.binding.listView, done.binding.toolBar, 1)
    }

    private fun checkListAndClear(list: RecyclerView, toolbar: androidx.appcompat.widget.Toolbar, rows: Int) {
        waitFor { list.adapter?.itemCount == rows }
        toolbar.menu.performIdentifierAction(R.id.menu_clear, 0)
        waitFor { list.adapter?.itemCount == 0 && hasVisibleText(list.rootView, app.getString(R.string.empty_tip_empty)) }
    }

    private fun hasVisibleText(view: View, text: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is TextView -> view.text.toString() == text
        view is ViewGroup -> (0 until view.childCount).any { hasVisibleText(view.getChildAt(it), text) }
        else -> false
    }

    /** A torrent made here, fetched and started through the main screen's file dialog. */
    private fun add(name: String, files: List<Int> = emptyList()): String {
        val seed = File(app.cacheDir, "seed").apply { mkdirs() }
        val source = File(seed, name)
        if (files.isEmpty()) {
            source.writeBytes(Random.nextBytes(40000))
        } else {
            source.mkdirs()
            files.forEachIndexed { i, size -> File(source, "$i.bin").writeBytes(Random.nextBytes(size)) }
        }
        val torrent = File(app.cacheDir, "$name.torrent").apply { writeBytes(TorrentBuilder().path(source).generate().entry().bencode()) }
        System.err.println("DBG fetch $name")
        runBlocking { manager.fetch(Uri.fromFile(torrent)) }
        System.err.println("DBG fetched $name")
        waitFor { (ShadowDialog.getLatestDialog() as? FileSelectDialog)?.torrentInfo?.name == name }
        val dialog = ShadowDialog.getLatestDialog() as FileSelectDialog
        dialog.binding.download.performClick()
        System.err.println("DBG download $name")
        val hash = dialog.torrentInfo.hash
        waitFor { status(hash) == 13 && rowPosition(hash) >= 0 }
        return hash
    }

    private fun delete(hash: String, withFiles: Boolean) {
        System.err.println("DBG delete $withFiles")
        rowOf(hash).findViewById<View>(R.id.download_more)!!.performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }
            .first { it.text == app.getString(R.string.task_download_delete) }.performClick()
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        confirm.binding.checkBox.isChecked = withFiles
        confirm.binding.ok.performClick()
    }

    private fun downloading(): RecyclerView =
        (main.supportFragmentManager.fragments.first { it is DownloadFragment } as DownloadFragment).getBinding().listView

    private fun rowPosition(hash: String) = (downloading().adapter as BaseListAdapter<*, *>).items.indexOfFirst { (it as TorrentUi).hash == hash }

    private fun rowOf(hash: String): View = row(downloading(), rowPosition(hash))

    private fun status(hash: String): Int? = runBlocking { tasks.getTasksBySource(hash) }.singleOrNull()?.status
}
