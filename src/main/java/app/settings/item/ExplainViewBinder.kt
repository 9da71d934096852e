/*
 * Binds an explanation row from an ExplainItem, which supplies its text, color and size. A tap
 * runs the item's optional action in the adapter owner's lifecycle scope.
 */
package app.settings.item

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.ExplainBinding
import kotlinx.coroutines.launch

class ExplainViewBinder(
    binding: ExplainBinding
) : SettingViewHolder<ExplainBinding>(binding) {

    private fun onExplainClicked(adapter: SettingsAdapter, item: ExplainItem, view: View) {
        // The coroutine is cancelled along with the owner's lifecycle, and a null action does
        // nothing.
        adapter.lifecycleOwner.lifecycleScope.launch {
            item.action?.invoke()
        }
    }

    override fun bind(position: Int, adapter: SettingsAdapter) {
        val item = adapter.getItem(position) as ExplainItem

        binding.explainText.also {
            it.text = item.text
            it.setTextColor(ContextCompat.getColor(it.context, item.textColor))
            // getDimension returns pixels, so the size is set in px to avoid scaling it twice.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(item.textSize))
        }

        binding.root.setOnClickListener { view ->
            onExplainClicked(adapter, item, view)
        }
    }
}
