/*
 * Builds the settings list through SettingsAdapter with three toggle rows and one click row, each
 * toggle reading and writing one boolean preference through bindPref. The save-folder row opens
 * the file browser, and when a path comes back it is stored and the row's summary refreshed.
 * saveDirItem is only set while the list is built in onCreate, so the result callback depends on
 * that having run first.
 */
package com.zennorex.app.bt.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.TorrentStorage
import app.settings.item.ClickSettingItem
import app.settings.item.SettingsAdapter
import app.settings.item.ToggleSettingItem
import app.toast.modify
import app.ui.binding.SettingBinding
import com.zennorex.app.bt.pages.filechoose.SDCardFileActivity
import com.zennorex.app.bt.ui.BaseActivity
import com.zennorex.app.torrent.R
import kotlin.coroutines.Continuation
import model.FileChooseArgs
import app.toast.PrefsProvider
import theme.NightMode

/**
 * The settings screen, opened from the main screen's drawer: one row for each preference that
 * the app reads.
 */
class SettingActivity : BaseActivity() {
    private lateinit var binding: SettingBinding
    private lateinit var saveDirItem: ClickSettingItem

    /**
     * The file browser in folder mode (12) answers RESULT_OK with the chosen path as the data.
     */
    private val chooseSaveDir = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.data?.toString()
        // A cancelled pick or an empty path leaves the stored folder as it was.
        if (result.resultCode == Activity.RESULT_OK && !path.isNullOrEmpty()) {
            PrefsProvider.prefs().modify { putString("sp_setting_torrent_save_dir", path) }
            // The summary is read back through TorrentStorage instead of showing path, so it shows
            // the folder as TorrentStorage resolves the stored value.
            saveDirItem.summary = TorrentStorage.getSaveDir().absolutePath
            // The item was changed in place, so the whole list is redrawn to show the new summary.
            binding.settingList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The navigation arrow just finishes this screen; nothing is saved on leaving, as each row
        // writes its own value.
        binding.toolBar.run {
            setTitle(R.string.drawer_settings)
            setNavigationIcon(R.drawable.ic_arrow_back_24)
            setNavigationOnClickListener { finish() }
        }
        binding.settingList.layoutManager = LinearLayoutManager(this)
        binding.settingList.adapter = SettingsAdapter.companion.build(this) {
            it.addToggle { item ->
                item.bindPref("sp_setting_night_model", false, R.string.settings_night_mode) { on ->
                    NightMode.setNightMode(on)
                }
            }
            it.addToggle { item ->
                item.bindPref("sp_setting_enable_only_wifi_download", false, R.string.settings_only_wifi)
            }
            it.addToggle { item ->
                item.bindPref("sp_setting_enable_notification", true, R.string.settings_notification)
            }
            // Keeps this row so the result callback can update its summary later.
            it.addClick { item ->
                saveDirItem = item
                item.title = getString(R.string.settings_save_dir)
                item.summary = TorrentStorage.getSaveDir().absolutePath
                // The continuation is not used; launch returns at once and the result comes back
                // through chooseSaveDir.
                item.onClick = { _: Continuation<Unit> ->
                    chooseSaveDir.launch(
                        Intent(this, SDCardFileActivity::class.java)
                            .putExtra(FileChooseArgs.KEY_TYPE, 12)
                            .putExtra(FileChooseArgs.KEY_TITLE, getString(R.string.settings_save_dir))
                    )
                }
            }
        }
    }

    /**
     * The row shows the stored value; toggling it writes the new value, then runs apply with it.
     */
    private fun ToggleSettingItem.bindPref(key: String, default: Boolean, title: Int, apply: (Boolean) -> Unit = {}) {
        val prefs = PrefsProvider.prefs()
        this.title = getString(title)
        // Until the key has been written once, the given default sets the starting state.
        isChecked = prefs.getBoolean(key, default)
        // The lambda reads isChecked when it runs, so one function serves both on and off, storing
        // the value and then passing it to apply.
        val write = { _: Continuation<Unit> ->
            prefs.modify { putBoolean(key, isChecked) }
            apply(isChecked)
        }
        toggleOn = write
        toggleOff = write
    }
}
