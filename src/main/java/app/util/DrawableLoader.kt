/*
 * Loads a drawable resource through AppCompatResources, which also handles vector drawables on
 * older platforms, and passes its nullable result on.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object DrawableLoader
{
	fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
