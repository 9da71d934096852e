/*
 * Builds SettingActivity under Robolectric and drives its rows by their visible titles. The
 * night-mode row is checked both ways, in the saved preference, in AppCompatDelegate's default
 * mode and in the toggle of a freshly built screen. The save-folder flow is played by hand: the
 * started intent is captured, the browser built from it with a chosen path, and its result fed
 * back with receiveResult, after which the preference, TorrentStorage and the row's subtitle all
 * agree. The radio dialog is shown twice, to check the reported index and that the second showing
 * ticks the choice.
 */
package com.zennorex.app.bt.pages

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.config.TorrentStorage
import app.settings.item.RadioDialog
import app.settings.item.RadioItem
import app.toast.AppContext
import com.zennorex.app.bt.pages.filechoose.SDCardFileActivity
import com.zennorex.app.torrent.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.toast.PrefsProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingActivityTest {

    @Before
    fun setUp() {
        // Set before each test, before any screen or preference is used.
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun nightModeRowTogglesTheMode() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        row(activity, R.string.settings_night_mode).performClick()
        // Idling runs the work the click posted before the preference and the mode are read.
        shadowOf(activity.mainLooper).idle()

        assertTrue(PrefsProvider.prefs().getBoolean("sp_setting_night_model", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A second screen built after the change shows the toggle as stored, so isChecked proves
        // the value was kept.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(toggle(again, R.string.settings_night_mode).isChecked)
        row(again, R.string.settings_night_mode).performClick()
        shadowOf(again.mainLooper).idle()

        // Default true here, so reading false proves the stored value itself is false.
        assertFalse(PrefsProvider.prefs().getBoolean("sp_setting_night_model", true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun saveFolderRowSetsTheFolderThatTorrentStorageReturns() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The save-folder row is a plain row, so its title is looked up in setting_title.
        row(activity, R.string.settings_save_dir, R.id.setting_title).performClick()
        shadowOf(activity.mainLooper).idle()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SDCardFileActivity::class.java.name, started.component!!.className)
        // The browser is asked for in mode 12, the folder-pick mode.
        assertEquals(12, started.getIntExtra("key_type", 0))

        val chosen = File(activity.cacheDir, "downloads").apply { mkdirs() }
        // Intent(started) copies the captured intent and adds the path, so the browser opens on
        // chosen in the requested mode.
        val browser = Robolectric.buildActivity(SDCardFileActivity::class.java, Intent(started).putExtra("key_path", chosen.path)).setup().get()
        browser.binding.includeTool.toolbar.menu.performIdentifierAction(R.id.menu_done, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
        // Delivers the browser's result to the settings screen as the system would.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(browser).resultIntent)

        assertEquals(chosen.path, PrefsProvider.prefs().getString("sp_setting_torrent_save_dir", ""))
        // TorrentStorage's save folder is a child of the chosen folder, not the folder itself.
        assertEquals(chosen, TorrentStorage.getSaveDir().parentFile)
        // The row's subtitle shows the full save folder, not the chosen one.
        assertEquals(TorrentStorage.getSaveDir().absolutePath, summary(activity, R.string.settings_save_dir))
    }

    @Test
    fun radioDialogReportsTheChosenIndexAndTicksIt() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val item = RadioItem().apply { title = "Pick"; options = arrayOf("a", "b", "c") }
        val chosen = mutableListOf<Int>()
        // Each call shows a new dialog with the same item, pumps the looper and returns its check
        // boxes.
        val show = {
            RadioDialog.companion.show(activity) {
                it.radioItem = item
                it.onItemSelect = { index -> chosen.add(index) }
            }
            shadowOf(activity.mainLooper).idle()
            options(ShadowDialog.getLatestDialog() as RadioDialog)
        }

        // Clicking b reports index 1 and closes the dialog.
        show()[1].performClick()
        assertEquals(listOf(1), chosen)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Shown again with the same item, only b is ticked.
        assertEquals(listOf(false, true, false), show().map { it.isChecked })
    }

    /**
     * Lays the list out at a fixed 1000 by 1000 and reads only the children it created, so every
     * option must fit.
     */
    private fun options(dialog: RadioDialog): List<CheckBox> {
        val list = dialog.binding.rvOptions
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.radio_checkbox)!! }
    }

    /**
     * Matches rows by their title text in titleId; single throws if none or more than one row
     * shows it. Toggle rows carry the title in setting_toggle_title, plain rows in setting_title.
     */
    private fun row(activity: SettingActivity, title: Int, titleId: Int = R.id.setting_toggle_title): View {
        val list = activity.findViewById<RecyclerView>(R.id.setting_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(titleId)?.text == activity.getString(title) }
    }

    /**
     * The subtitle sits on a plain row, so the title is matched in setting_title.
     */
    private fun summary(activity: SettingActivity, title: Int): String =
        row(activity, title, R.id.setting_title).findViewById<TextView>(R.id.setting_subtitle)!!.text.toString()

    /**
     * The check box lives on a toggle row, so the default title id applies.
     */
    private fun toggle(activity: SettingActivity, title: Int): CheckBox =
        row(activity, title).findViewById<CheckBox>(R.id.setting_toggle)!!
}
