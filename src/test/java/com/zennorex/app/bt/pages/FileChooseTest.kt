/*
 * Opens SDCardFileActivity directly with an intent and checks the rows it lists in two modes. In
 * mode 12 only the folder is listed, opening it leaves just the back row, and Done returns the
 * opened folder as the result's data. In mode 10 it checks that a row holder rebound as the back
 * row hides its play button. The list is on no real screen, so idle pumps the main looper for a
 * while and then lays the list out by hand before any holder is read.
 */
package com.zennorex.app.bt.pages

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.toast.AppContext
import com.zennorex.app.bt.pages.filechoose.SDCardFileActivity
import com.zennorex.app.torrent.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The file browser in mode 12 (pick a folder): folders only, open one, Done returns it; in mode 10
 * (browse) the back row shows no play button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileChooseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun folderPickReturnsTheOpenedFolder() {
        val root = File(app.cacheDir, "pick").apply { mkdirs() }
        val movies = File(root, "Movies").apply { mkdirs() }
        // A plain file beside the folder, to show mode 12 leaves files out.
        File(root, "notes.txt").writeText("not a folder")
        val activity = open(12, root)
        val list = activity.binding.filesList
        idle(list)

        assertEquals(listOf("Movies"), rowNames(list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(list)
        // The empty Movies folder shows only the back row.
        assertEquals(listOf(app.getString(R.string.space_back)), rowNames(list))
        activity.binding.includeTool.toolbar.menu.performIdentifierAction(R.id.menu_done, 0)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The path travels in the result's data, so toString gives it back as written.
        assertEquals(movies.absolutePath, shadowOf(activity).resultIntent.data.toString())
    }

    @Test
    fun browseModeBackRowHasNoPlayButtonAfterAVideoRow() {
        val root = File(app.cacheDir, "videos").apply { mkdirs() }
        File(root, "a.mp4").writeText("video")
        // Starts inside pick, an empty child of videos, so the only row is back.
        val list = open(10, File(root, "pick").apply { mkdirs() }).binding.filesList
        idle(list)

        // Back to the folder above, whose first row is the video, then into pick again: the video
        // row's holder now shows the back row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(list)
        // The folder above lists a.mp4 first and pick second.
        assertEquals(listOf("a.mp4", "pick"), rowNames(list))
        // Clicking pick goes back down; the holder at position 0 that showed a.mp4 is rebound as
        // the back row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(list)

        assertEquals(listOf(app.getString(R.string.space_back)), rowNames(list))
        // The play button shown for the video row must be hidden when the same holder shows the
        // back row.
        assertEquals(android.view.View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.play_video)!!.visibility)
    }

    /** Opens the browser in the given mode on folder, with storage granted, as the app starts it. */
    private fun open(type: Int, folder: File): SDCardFileActivity {
        // Set here because every test builds the browser through this helper.
        AppContext.application = app
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, SDCardFileActivity::class.java).putExtra("key_type", type).putExtra("key_path", folder.absolutePath)
        return Robolectric.buildActivity(SDCardFileActivity::class.java, intent).setup().get()
    }

    /**
     * Reads every holder, so the list must be laid out first by idle; a row with no holder makes
     * the !! throw.
     */
    private fun rowNames(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.item_files_name)!!.text.toString()
    }

    private fun idle(list: RecyclerView) {
        // The sleeps let work outside the main looper finish between idles, about 400 ms in all.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // measure(0, 0) measures both sides as unspecified, then a fixed 1080 by 1920 layout
        // creates the holders.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
    }
}
