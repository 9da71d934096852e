/*
 * Sets a spacer row's height from the EmptyItem at the bound position.
 */
package app.settings.item

import databinding.EmptyBinding

class EmptyViewBinder(
    binding: EmptyBinding
) : SettingViewHolder<EmptyBinding>(binding) {

    override fun bind(position: Int, adapter: SettingsAdapter) {
        val item = adapter.getItem(position) as EmptyItem

        binding.root.also {
            val layoutParams = it.layoutParams
            layoutParams.height = item.height
            // Assigning the params back makes the view lay out again with the new height.
            it.layoutParams = layoutParams
        }
    }
}
