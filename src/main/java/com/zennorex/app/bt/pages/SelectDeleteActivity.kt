/*
 * Screen for choosing torrents from the downloading list and deleting them in bulk. The list
 * adapter is built from the first value that the manager's downloading LiveData delivers, and it
 * holds a parallel selected array of 1/0 marks. The toolbar menu toggles every mark at once. The
 * delete button collects the marked items and asks for confirmation before handing them to the
 * manager.
 */
package com.zennorex.app.bt.pages

import adapters.DeleteAdapter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennorex.android.lib.torrent.core.TorrentUi
import com.zennorex.app.bt.ui.BaseActivity
import com.zennorex.app.torrent.R
import app.ui.binding.SelectDeleteBinding
import app.divider.DividerItemDecoration
import app.ui.ConfirmDialog
import kotlinx.coroutines.launch
import app.toast.appScope
import app.dialog.UiHelper
import app.torrent.DownloadTorrentManager
import app.util.UiUtils

class SelectDeleteActivity : BaseActivity() {

    lateinit var binding: SelectDeleteBinding

    private fun updateList(list: List<TorrentUi>) {
        // The adapter is created only once. Later LiveData emissions are ignored, so the list and
        // its marks stay as first shown even if downloads change.
        if (binding.deleteList.adapter != null) return
        binding.deleteList.run {
            adapter = DeleteAdapter(list.toMutableList())
            layoutManager = LinearLayoutManager(this@SelectDeleteActivity)
            addItemDecoration(DividerItemDecoration(this@SelectDeleteActivity))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSelectMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_select) {
            val adapter = binding.deleteList.adapter as DeleteAdapter
            var selected: Boolean
            // If any entry is not 1, every entry is selected and the item is relabelled to cancel.
            // Otherwise every entry is cleared. For example, [1,0,1] has two 1s out of three, so
            // all become 1.
            if (adapter.selected.filter{it == 1}.size != adapter.selected.size) {
                selected = true
                item.title = getString(R.string.select_all_cancel)
            } else {
                selected = false
                item.title = getString(R.string.select_all)
            }
            adapter.selected.indices.forEach{
                adapter.selected[it] = if (selected) 1 else 0
            }
            adapter.notifyDataSetChanged()
        }
        // Returns true for every item, so each menu click counts as handled.
        return true
    }

    private fun onDeleteClick(view: View) {
        val adapter = binding.deleteList.adapter as DeleteAdapter
        // Relies on selected having one entry per adapter item, matched by index.
        val list = adapter.getItems().filterIndexed { index, _ ->
            adapter.selected[index] == 1
        }
        // When nothing is marked, only a toast is shown and no dialog opens.
        if (list.isEmpty()) {
            UiHelper.showToast(R.string.toast_select_no)
            return
        }

        // The dialog's boolean result is passed to every deleteTorrent call. The deletions run in the
        // app's scope, so finish() neither waits for nor cancels them.
        UiUtils.showDialogSafely(ConfirmDialog(
            this@SelectDeleteActivity
        ) { deleteFile ->
            appScope.launch {
                list.forEach {
                    DownloadTorrentManager.getInstance().deleteTorrent(it, deleteFile)
                }
            }
            finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectDeleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.includeTool.toolbar.run{
            setTitle(R.string.delete)
            setNavigationIcon(R.drawable.ic_arrow_back_24)
            setNavigationOnClickListener{onBackClick(it)}
            inflateMenu(R.menu.select)
            setOnMenuItemClickListener{onSelectMenuItem(it)}
        }
        binding.deleteAllLay.setOnClickListener(::onDeleteClick)

        // Observing with this activity as owner stops delivery once it is destroyed. The first
        // value builds the list through updateList.
        DownloadTorrentManager.getInstance().downloading.observe(this) {
            updateList(it)
        }
    }

}
