/*
 * List adapter that binds each downloaded torrent task into the shared history row layout, created
 * through its binding and kept in the holder.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.identity.FileItemActions
import app.torrent.TaskTorrentDownload
import app.ui.BaseListAdapter
import app.ui.BindingViewHolder
import app.ui.binding.HistoryTorrentItemBinding

/**
 * Rows of downloaded torrents: name, download folder, source link, time.
 */
class TorrentFileAdapter : BaseListAdapter<TaskTorrentDownload, BindingViewHolder<HistoryTorrentItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<HistoryTorrentItemBinding>, position: Int) {
        val task = getItem(position)
        with(holder.binding) {
            name.text = task.name
            // The path column shows the download folder here, where TorrentHistoryAdapter shows
            // the .torrent file path in the same layout.
            path.text = task.downloadDirectory
            source.text = task.source
            // addTime goes through FileItemActions.formatTime, the same formatting the fetch
            // history rows use.
            date.text = FileItemActions.formatTime(task.addTime)
        }
    }

    /**
     * Inflates without attaching, since RecyclerView adds the row to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<HistoryTorrentItemBinding> =
        BindingViewHolder(HistoryTorrentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
