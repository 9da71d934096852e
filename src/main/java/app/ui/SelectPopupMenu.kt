/*
 * Builds a popup whose rows are text views, each made from a label resource and an action. Builder
 * collects the pairs, copies them into a new menu, makes it touchable and inflates the rows. A row
 * click runs its action and then dismisses the popup. Items added after inflateItems do not appear
 * until it is called again, which replaces the whole content.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennorex.app.torrent.R

class SelectPopupMenu(context: Context) : DismissablePopup(context) {
    val items: MutableList<ActionItem> = mutableListOf()

    fun inflateItems() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.pop_select_item, null) as ViewGroup
        for (popItem in items) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.pop_select_item_details, view, false) as TextView
            itemView.setText(popItem.labelRes)
            itemView.setOnClickListener { onItemClick(popItem, this, it) }
            view.addView(itemView)
        }
        setContentView(view)
        // Transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    class Builder(private val context: Context) {
        private val items: MutableList<ActionItem> = mutableListOf()

        fun addItem(labelRes: Int, action: () -> Unit): Builder {
            items.add(ActionItem(labelRes, action))
            return this
        }

        fun build(): SelectPopupMenu {
            val menu = SelectPopupMenu(context)
            // Items must be copied before populate, because inflateItems reads the list only at
            // that moment.
            menu.items.addAll(items)
            menu.isTouchable = true
            populate(menu)
            return menu
        }
    }

    companion object {
        private fun populate(menu: SelectPopupMenu) {
            menu.inflateItems()
        }

        private fun onItemClick(popItem: ActionItem, menu: SelectPopupMenu, view: View) {
            // The action runs before dismiss, so it executes while the popup is still showing.
            popItem.action()
            menu.dismiss()
        }
    }
}
