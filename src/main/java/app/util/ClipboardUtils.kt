/*
 * Reads the primary clip, giving null when there is none or it has no items, and collects each
 * item's non-null text in order, so an empty list means no text was found.
 */
@file:JvmName("ClipboardUtils")

package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun Context.getPrimaryClip(): ClipData?
{
	val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
	if (!manager.hasPrimaryClip())
	{
		return null
	}
	val primaryClip = manager.primaryClip
	return if (primaryClip != null && primaryClip.itemCount != 0) primaryClip else null
}

fun Context.getClipboardTexts(): List<CharSequence>
{
	val list = ArrayList<CharSequence>()
	getPrimaryClip()?.run {
		for (i in 0 until itemCount)
		{
			// Items without text, such as a URI-only item, are skipped.
			getItemAt(i).text?.let {
				list.add(it)
			}
		}
	}
	return list
}
