/*
 * Binds search results into list rows, one SearchItemBinding per row. Each row shows the result's
 * name and hash, plus a description built from its size, date and site. Tapping a row opens a
 * SearchDetailsDialog on the host activity.
 */
package search

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.search.SearchResult
import app.ui.BaseListAdapter
import app.ui.BindingViewHolder
import app.ui.binding.SearchItemBinding
import com.zennorex.app.torrent.R

class SearchResultAdapter(val activity: Activity) :
	BaseListAdapter<SearchResult, BindingViewHolder<SearchItemBinding>>()
{
	override fun onBindViewHolder(holder: BindingViewHolder<SearchItemBinding>, index: Int)
	{
		val data = getItem(index)
		holder.binding.apply {
			name.text = data.name
			hash.text = data.hash
			// Size, date and site fill the placeholders of search_item_des in that order.
			description.text = activity.getString(R.string.search_item_des, data.size, data.date, data.site)
		}
		// Tapping a row opens its details, where it can be copied or downloaded.
		holder.itemView.setOnClickListener {
			// The listener is set again on every bind and captures that bind's data, so a reused
			// row opens the result it now shows.
			SearchDetailsDialog(activity, data).show()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup,
									viewType: Int): BindingViewHolder<SearchItemBinding>
	{
		// attachToParent is false because the list adds the row to the parent itself.
		return BindingViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.context),
			parent,
			false))
	}
}
