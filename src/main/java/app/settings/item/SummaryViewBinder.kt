/*
 * Binds a row with a styled title and an optional summary. A tap runs the item's onClick, if it
 * has one, in the adapter owner's lifecycle scope.
 */
package app.settings.item

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.SummaryBinding
import kotlinx.coroutines.launch

class SummaryViewBinder(
    binding: SummaryBinding
) : SettingViewHolder<SummaryBinding>(binding) {

    private fun onSummaryClicked(adapter: SettingsAdapter, item: SummaryItem, view: View) {
        adapter.lifecycleOwner.lifecycleScope.launch {
            item.onClick?.invoke()
        }
    }

    override fun bind(position: Int, adapter: SettingsAdapter) {
        val item = adapter.getItem(position) as SummaryItem

        binding.titleText.also {
            it.text = item.title
            it.setTextColor(ContextCompat.getColor(it.context, item.titleColorRes))
            // Sizes are dimension resources read as pixels, so they are applied with
            // COMPLEX_UNIT_PX.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(item.titleTextSize))
        }

        binding.summaryText.also {
            // An empty summary is hidden with GONE, and VISIBLE is set back for recycled rows that
            // were hidden before.
            if (item.summary.isEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = item.summary
                it.setTextColor(ContextCompat.getColor(it.context, item.summaryColorRes))
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(item.summaryTextSize))
            }
        }

        // The listener is set again on each bind so that a reused holder captures the new item.
        binding.root.setOnClickListener { view ->
            onSummaryClicked(adapter, item, view)
        }
    }
}
