/*
 * A list adapter for finished items that binds each DownloadedBean to a row and sends delete and
 * open actions to TabDownloadedViewModel. Each row shows the name, size and creation time, plus a
 * folder icon, a .torrent text marker or a generic file icon. The overflow button appears only
 * when item.isDelete is set. A row tap opens folders and non-torrent files with openFileItem and
 * passes .torrent files to fetchTorrentFromPath.
 */
package app.download

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.bt.viewmodel.TabDownloadedViewModel
import app.identity.FileItemActions
import app.identity.openFileItem
import app.toast.AppContext
import app.ui.BaseListAdapter
import app.ui.BindingViewHolder
import app.ui.ConfirmDialog
import app.ui.binding.DownloadedItemBinding
import app.util.UiUtils
import com.zennorex.app.torrent.R
import kotlinx.coroutines.launch

class ItemAdapter(
    private val viewModel: TabDownloadedViewModel
) : BaseListAdapter<DownloadedBean, BindingViewHolder<DownloadedItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<DownloadedItemBinding>, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            fileName.text = item.name
            size.text = AppContext.context.getString(
                R.string.downloading_size_replace,
                item.size
            )

            time.text = AppContext.context.getString(
                R.string.downloading_time_replace,
                item.createTime
            )

            // The directory check comes before the name test, so a folder whose name ends in
            // .torrent still gets the folder icon.
            if (item.file.isDirectory) {
                downloadedTypeImg.setImageResource(R.drawable.ic_folder_24)
                UiUtils.showViews(downloadedTypeImg)
                UiUtils.hideViews(downloadedTypeTxt)
            } else {
                // The match ignores case, so a name ending in .TORRENT also shows the text marker
                // instead of an image.
                if (item.name.endsWith(".torrent", true)) {
                    UiUtils.hideViews(downloadedTypeImg)
                    UiUtils.showViews(downloadedTypeTxt)
                } else {
                    downloadedTypeImg.setImageResource(R.drawable.ic_text_snippet_24)
                    UiUtils.showViews(downloadedTypeImg)
                    UiUtils.hideViews(downloadedTypeTxt)
                }
            }

            if (item.isDelete) {
                more.visibility = View.VISIBLE
                more.setOnClickListener {
                    onDeleteClick(item, this@ItemAdapter, it)
                }
            } else {
                // The button is only set to GONE and keeps any listener from an earlier bind;
                // while hidden it cannot be tapped.
                more.visibility = View.GONE
            }
            root.setOnClickListener {
                onItemClick(this@ItemAdapter, item, holder.binding, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<DownloadedItemBinding> {
        return BindingViewHolder(
            DownloadedItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun onDeleteClick(
        item: DownloadedBean,
        adapter: ItemAdapter,
        view: View,
    ) {
        val context = view.context
        // deleteFile runs only from the dialog's callback, so nothing is deleted until the user
        // confirms.
        val dialog = ConfirmDialog(
            context,
            item.name,
            false
        ) {
            adapter.viewModel.deleteFile(item.file)
        }
        UiUtils.showDialogSafely(dialog)
    }

    private fun onItemClick(
        adapter: ItemAdapter,
        item: DownloadedBean,
        binding: DownloadedItemBinding,
        view: View
    ) {
        adapter.viewModel.viewModelScope.launch {
            // Repeated taps that FileItemActions.isDoubleClick reports are dropped before any file
            // is opened or fetched.
            if (FileItemActions.isDoubleClick()) {
                return@launch
            }
            if (item.file.isDirectory || !item.file.absolutePath.endsWith(".torrent", true)) {
                // The binding's context is cast to Activity for openFileItem, so this list must be
                // hosted directly in an Activity.
                val context = binding.root.context as Activity
                openFileItem(context, item.file)
            } else if (item.file.absolutePath.endsWith(".torrent", true)) {
                adapter.viewModel.fetchTorrentFromPath(item.file.absolutePath)
            }
        }
    }
}
