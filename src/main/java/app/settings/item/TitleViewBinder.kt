/*
 * Binds a title-only row from a TitleItem and, on tap, runs its optional onClick in the adapter
 * owner's lifecycle scope.
 */
package app.settings.item

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.TitleBinding
import kotlinx.coroutines.launch

class TitleViewBinder(
    binding: TitleBinding
) : SettingViewHolder<TitleBinding>(binding) {

    private fun onTitleClicked(adapter: SettingsAdapter, item: TitleItem, view: View) {
        // The coroutine is tied to the owner's lifecycle and is cancelled when that lifecycle is
        // destroyed.
        adapter.lifecycleOwner.lifecycleScope.launch {
            item.onClick?.invoke()
        }
    }

    override fun bind(position: Int, adapter: SettingsAdapter) {
        val item = adapter.getItem(position) as TitleItem

        binding.titleText.also {
            it.text = item.title
            it.setTextColor(ContextCompat.getColor(it.context, item.titleColorRes))
            // getDimension gives pixels, so the size is applied in px.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(item.titleTextSize))
        }

        binding.root.setOnClickListener { view ->
            onTitleClicked(adapter, item, view)
        }
    }
}
