/*
 * Binds a radio setting row and, on tap, opens RadioDialog with the row's RadioItem. When a choice
 * is made, the item's action runs in the adapter owner's lifecycle scope and then the row is
 * redrawn to show the result.
 */
package app.settings.item

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.RadioBinding
import kotlinx.coroutines.launch

class RadioViewBinder(
    binding: RadioBinding
) : SettingViewHolder<RadioBinding>(binding) {

    private fun onRadioClicked(item: RadioItem, adapter: SettingsAdapter, position: Int, view: View) {
        RadioDialog.companion.show(view.context) { it.run {
            radioItem = item
            onItemSelect = {
                adapter.lifecycleOwner.lifecycleScope.launch {
                    // radioItem here is the dialog's property, which was set to this row's item
                    // just above.
                    radioItem.action?.invoke()
                    adapter.notifyItemChanged(position)
                }
            }
        } }
    }

    override fun bind(position: Int, adapter: SettingsAdapter) {
        val item = adapter.getItem(position) as RadioItem

        binding.titleText.also {
            it.text = item.title
        }

        binding.summaryText.also {
            // An empty summary is hidden with GONE so it takes no space, and VISIBLE is set again
            // because a recycled view may still be hidden.
            if (item.summary.isEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = item.summary
                it.setTextColor(ContextCompat.getColor(it.context, item.summaryColorRes))
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(item.summaryTextSize))
            }
        }

        binding.root.setOnClickListener { view ->
            onRadioClicked(item, adapter, position, view)
        }
    }
}
