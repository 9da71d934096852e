/*
 * Shows a non-cancelable-by-outside-touch dialog that lists a torrent's files so the user can
 * choose which to download. The adapter's checked array holds one flag per file, where 1 means
 * selected, and it is index-aligned with torrentInfo.fileInfo. Whenever the adapter reports a full
 * data change, the observer recounts the selected files and their total size and refreshes the
 * select-all toggle and summary text. Select-all overwrites every flag in place and notifies the
 * adapter, which sends control back through that observer. Confirm hands the flags to
 * startDownload, and both confirm and cancel then dismiss.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.identity.FileItemActions
import app.torrent.TorrentInfo2
import app.ui.binding.TorrentChooseDialogBinding
import app.util.UiUtils
import com.zennorex.app.torrent.R

class FileSelectDialog(
    context: Context,
    val torrentInfo: TorrentInfo2,
    private val cancelListener: () -> Unit,
    private val startDownload: (Array<Int>) -> Unit
) : Dialog(context, R.style.common_dialog) {

    /**
     * Assigned in onCreate; the observer and companion handlers all read it, so none may run
     * before onCreate.
     */
    lateinit var binding: TorrentChooseDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TorrentChooseDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.name.text = torrentInfo.name
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FileSelectAdapter(torrentInfo.fileInfo.toMutableList()).apply {
                // Only onChanged is overridden, so only notifyDataSetChanged-style updates refresh
                // the summary; item-range notifications leave it stale.
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        val checked = (this@FileSelectDialog.binding.list.adapter as FileSelectAdapter).checked
                        val count = checked.filter { i -> 1 == i }.count()
                        // Sums the sizes of flagged files by index, e.g. flags [1,0,1] with sizes
                        // 100, 200, 300 give count 2 and sizeSum 400.
                        val sizeSum = checked.mapIndexed { index, value ->
                            if (1 == value) torrentInfo.fileInfo[index].size
                            else 0L
                        }.sum()
                        refreshSummary(this@FileSelectDialog, count, sizeSum)
                    }
                })
            }
        }
        // The initial summary assumes every file is selected, using the torrent's own totals.
        updateSelection(torrentInfo.fileCount, torrentInfo.totalSize)
        binding.selectAll.setOnClickListener { onSelectAllClick(this, it) }
        binding.cancel.setOnClickListener { onCancelClick(this, it) }
        binding.download.setOnClickListener { onConfirmClick(this, it) }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            val attr = attributes
            // Sized in onStart because the window attributes apply once the dialog is shown, e.g.
            // a 1080-pixel-wide screen gives a 918-pixel-wide dialog.
            attr.width = (UiUtils.screenWidth * 0.85).toInt()
            attr.height = (UiUtils.screenHeight * 0.5).toInt()
            attributes = attr
        }
    }

    private fun updateSelection(count: Int, sizeSum: Long) {
        with(binding.selectAll) {
            // The toggle shows as fully selected only when every file is flagged, so 4 of 5 leaves
            // it unselected with the plain select-all label.
            isSelected = count == torrentInfo.fileCount
            isChecked = isSelected
            if (isSelected) setText(R.string.select_all_cancel)
            else setText(R.string.select_all)
        }
        binding.allSize.text = context.getString(
            R.string.select_number_size,
            count.toString(),
            FileItemActions.formatSize(sizeSum)
        )
    }

    companion object {
        private fun onSelectAllClick(dialog: FileSelectDialog, view: View) {
            // The adapter's selection array is changed in place
            val checked = (dialog.binding.list.adapter as FileSelectAdapter).checked
            // Clicking while all are selected writes 0 everywhere, otherwise 1 everywhere.
            val value = if (!dialog.binding.selectAll.isSelected) 1 else 0
            for (i in checked.indices) {
                checked[i] = value
            }
            (dialog.binding.list.adapter as FileSelectAdapter).notifyDataSetChanged()
        }

        private fun onConfirmClick(dialog: FileSelectDialog, view: View) {
            val checked = (dialog.binding.list.adapter as FileSelectAdapter).checked
            val noSelected = checked.filter { i -> 1 == i }.isEmpty()
            // With nothing flagged, a toast is shown and the dialog stays open.
            if (noSelected) {
                UiUtils.showToast(R.string.toast_select_no)
                return
            }
            // The array is index-aligned with fileInfo and holds 1 for chosen files.
            dialog.startDownload((dialog.binding.list.adapter as FileSelectAdapter).checked.toTypedArray())
            UiUtils.dismissSafely(dialog)
        }

        private fun onCancelClick(dialog: FileSelectDialog, view: View) {
            dialog.cancelListener()
            UiUtils.dismissSafely(dialog)
        }

        private fun refreshSummary(dialog: FileSelectDialog, count: Int, size: Long) {
            dialog.updateSelection(count, size)
        }
    }
}
