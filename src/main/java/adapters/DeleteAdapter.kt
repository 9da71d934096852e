/*
 * Binds torrent rows that each have a check box, and records the ticks in selected by position.
 * Each box is redrawn from selected on every bind, so the ticks survive view recycling.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.identity.FileItemActions
import app.ui.BaseListAdapter
import app.ui.BindingViewHolder
import app.ui.binding.SelectDeleteItemBinding
import com.zennorex.android.lib.torrent.core.TorrentUi
import com.zennorex.app.torrent.R

/**
 * Torrents with a check box each; selected holds one flag per item (1 selected, 0 not), all 0 at
 * first, indexed like the items given here.
 */
class DeleteAdapter(list: MutableList<TorrentUi>) :
    BaseListAdapter<TorrentUi, BindingViewHolder<SelectDeleteItemBinding>>(list) {
    val selected: MutableList<Int> = MutableList(list.size) { 0 }

    override fun onBindViewHolder(holder: BindingViewHolder<SelectDeleteItemBinding>, position: Int) {
        val bean = getItem(position)
        with(holder.binding) {
            fileName.text = bean.name
            size.text = FileItemActions.formatSize(bean.totalSize)
            time.text = FileItemActions.formatTime(bean.addTime)
            typeImage.setImageResource(R.drawable.ic_folder_24)
            // Cleared first because a recycled row still carries the listener bound to its old
            // position. Without this, setting isChecked below would write this row's state into
            // that old slot.
            selectBox.setOnCheckedChangeListener(null)
            selectBox.isChecked = selected[position] == 1
            // The lambda captures position at bind time, so it writes only to this row's flag.
            selectBox.setOnCheckedChangeListener { _, checked -> selected[position] = if (checked) 1 else 0 }
            // toggle() fires the check listener above, so a click anywhere on the row also updates
            // selected.
            root.setOnClickListener { selectBox.toggle() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SelectDeleteItemBinding> =
        BindingViewHolder(SelectDeleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
