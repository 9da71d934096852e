/*
 * Binds each DetailFileBean to a list row showing its name, formatted size and a check that is on
 * only when selected equals 1. Tapping the check asks the view model to toggle priority for that
 * row, while tapping the row opens the file at its full path in a coroutine tied to the activity's
 * lifecycle.
 */
package app.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.bt.viewmodel.DetailsViewModel
import app.identity.formatSize
import app.identity.openFileItem
import app.model.DetailFileBean
import app.ui.BaseListAdapter
import app.ui.BindingViewHolder
import app.ui.binding.DetailFileItemBinding
import com.zennorex.app.bt.pages.details.TorrentDetailsActivity
import kotlinx.coroutines.launch
import java.io.File

class FileListAdapter(val activity: TorrentDetailsActivity, val detailsViewModule: DetailsViewModel) :
	BaseListAdapter<DetailFileBean, BindingViewHolder<DetailFileItemBinding>>()
{
	override fun onBindViewHolder(holder: BindingViewHolder<DetailFileItemBinding>, index: Int)
	{
		val data = getItem(index)
		holder.binding.apply {
			name.text = data.fileName
			size.text = data.size.formatSize
			image.isChecked = data.selected == 1
			image.setOnClickListener {
				// The index captured at bind time is passed, so the view model gets the position
				// this row had when it was last bound.
				detailsViewModule.togglePriority(index)
			}
		}
		holder.itemView.setOnClickListener {
			activity.lifecycleScope.launch {
				openFileItem(activity, File(data.fullPath))
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup,
									viewType: Int): BindingViewHolder<DetailFileItemBinding>
	{
		return BindingViewHolder(DetailFileItemBinding.inflate(LayoutInflater.from(parent.context),
			parent,
			false))
	}
}
