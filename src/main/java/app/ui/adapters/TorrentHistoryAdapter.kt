/*
 * List adapter that binds each fetched torrent task into the same history row layout as downloaded
 * torrents, created through its binding.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.identity.FileItemActions
import app.torrent.TorrentFetchTask
import app.ui.BaseListAdapter
import app.ui.BindingViewHolder
import app.ui.binding.HistoryTorrentItemBinding

/**
 * Rows of fetched torrents: name, saved .torrent path, source link, time.
 */
class TorrentHistoryAdapter : BaseListAdapter<TorrentFetchTask, BindingViewHolder<HistoryTorrentItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<HistoryTorrentItemBinding>, position: Int) {
        val task = getItem(position)
        with(holder.binding) {
            name.text = task.name
            // The path column holds the saved .torrent file's path, not a download folder.
            path.text = task.torrentPath
            source.text = task.source
            // Time text comes from FileItemActions.formatTime, so both history lists format
            // addTime alike.
            date.text = FileItemActions.formatTime(task.addTime)
        }
    }

    /**
     * Inflates without attaching; RecyclerView attaches the row when it lays it out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<HistoryTorrentItemBinding> =
        BindingViewHolder(HistoryTorrentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
