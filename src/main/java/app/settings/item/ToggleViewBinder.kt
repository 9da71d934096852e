/*
 * Binds a checkbox setting row from a ToggleSettingItem, which holds the checked state. Both a
 * checkbox tap and a row tap lead to onCheckClicked. That method flips the state, runs toggleOn or
 * toggleOff, and asks the adapter to rebind the row so the checkbox matches the item.
 */
package app.settings.item

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.ToggleBinding
import kotlinx.coroutines.launch

class ToggleViewBinder(
    binding: ToggleBinding
) : SettingViewHolder<ToggleBinding>(binding) {

    /**
     * The flip, then toggleOn or toggleOff by the new state, then the redraw run in that order,
     * so the redrawn row shows the new isChecked.
     */
    private fun onCheckClicked(adapter: SettingsAdapter, item: ToggleSettingItem, position: Int, view: View) {
        adapter.lifecycleOwner.lifecycleScope.launch {
            item.isChecked = !item.isChecked
            (if (item.isChecked) item.toggleOn else item.toggleOff)?.invoke()
            // Example: when isChecked is false, a tap sets it to true, toggleOn runs, and the
            // rebind shows the box as checked.
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * A row click acts as a click on the checkbox.
     */
    private fun onRowClicked(adapter: SettingsAdapter, item: ToggleSettingItem, view: View) {
        // performClick toggles the checkbox itself and then calls the listener that was set in
        // bind.
        binding.checkBox.performClick()
    }

    override fun bind(position: Int, adapter: SettingsAdapter) {
        val item = adapter.getItem(position) as ToggleSettingItem

        binding.titleText.also {
            it.setText(item.title)
            it.setTextColor(ContextCompat.getColor(it.context, item.titleColorRes))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(item.titleTextSize))
        }

        binding.summaryText.also {
            // An empty summary hides the view, and VISIBLE is restored for recycled rows.
            if (item.summary.isEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = item.summary
                it.setTextColor(ContextCompat.getColor(it.context, item.summaryColorRes))
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(item.summaryTextSize))
            }
        }

        binding.checkBox.also {
            it.setButtonDrawable(item.selectorRes)
            // This is set from the item on every bind, since a reused checkbox keeps the previous
            // row's state. Setting isChecked does not fire the click listener.
            it.isChecked = item.isChecked
            it.setOnClickListener { view ->
                onCheckClicked(adapter, item, position, view)
            }
        }

        binding.root.setOnClickListener { view ->
            onRowClicked(adapter, item, view)
        }
    }
}
