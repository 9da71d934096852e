/*
 * Collects small UI helpers: display sizes, activity liveness, local broadcasts, view visibility,
 * guarded dialog show and dismiss, dp conversion, toasts and null-safe EditText text. Most use the
 * application context from AppContext, so they need no activity. The UiUtils object repeats them
 * as plain functions for callers that cannot use the extensions.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.toast.AppContext

/**
 * Uses the receiver's own resources, while screenWidth and screenHeight below always read the
 * application context's default display, whatever context the caller holds.
 */
val Context.displayWidth get() = resources.displayMetrics.widthPixels

val Context.displayHeight get() = resources.displayMetrics.heightPixels

val screenWidth get() = getDisplayMetrics(AppContext.context).widthPixels

val screenHeight get() = getDisplayMetrics(AppContext.context).heightPixels

/**
 * A null typed as Void?, for places that need a Void? value.
 */
val nothing: Void? = null

fun getDisplayMetrics(context: Context): DisplayMetrics
{
	val display = DisplayMetrics()
	val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
	manager.defaultDisplay.getMetrics(display)
	return display
}

/**
 * True only while the activity is neither finishing nor destroyed.
 */
val Activity.isActivityAlive: Boolean
	get() =
		!isDestroyed && !isFinishing

/**
 * Registration goes through the app-wide LocalBroadcastManager, so only broadcasts sent with
 * sendLocalBroadcast reach it, and unregistering must use the same receiver instance.
 */
fun BroadcastReceiver.registerLocalReceiver(intentFilter: IntentFilter) =
	LocalBroadcastManager.getInstance(AppContext.context).registerReceiver(this, intentFilter)

fun BroadcastReceiver.unregisterLocalReceiver() =
	LocalBroadcastManager.getInstance(AppContext.context).unregisterReceiver(this)

fun Intent.sendLocalBroadcast() =
	LocalBroadcastManager.getInstance(AppContext.context).sendBroadcast(this)

/**
 * INVISIBLE keeps each view's layout space, so hiding does not shift neighbouring views.
 */
fun hideViews(vararg views:View)
{
	for(v in views)
	{
		v.visibility=View.INVISIBLE
	}
}

fun showViews(vararg views:View)
{
	for(v in views)
	{
		v.visibility=View.VISIBLE
	}
}



/**
 * Any exception from show is logged and swallowed, so the dialog may simply not appear.
 */
fun Dialog.showDialogSafely()
{
	try
	{
		show()
	}
	catch(e:Exception)
	{
		e.printStackTrace()
		Log.e("Lang", e.message ?: "")
	}
}



fun Dialog.dismissSafely()
	{
		try
		{
			dismiss()
		}
		catch(e:Exception)
		{
			e.printStackTrace()
			Log.e("Lang", e.message ?: "")
		}
	}




/**
 * Scales by the application's display density, for example 16dp at density 2.0 gives 32f.
 */
fun dpToPx(dp:Float):Float
{
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		dp,
		AppContext.context.resources.displayMetrics)
}

fun showToast(@StringRes textId:Int)
{
	 Toast.makeText(AppContext.context,AppContext.context.getString(textId), Toast.LENGTH_SHORT).show()
}

/**
 * Gives an empty string rather than null when there is no editable text.
 */
fun EditText.getText(): String
{
	return editableText?.toString() ?: ""
}

/**
 * The helpers above in the call forms callers use: UiUtils.x from Kotlin, static UiUtils.x from
 * Java.
 */
object UiUtils
{
	val screenWidth get() = app.util.screenWidth

	val screenHeight get() = app.util.screenHeight

	@JvmStatic
	fun getDisplayWidth(context: Context) = context.displayWidth

	@JvmStatic
	fun getDisplayHeight(context: Context) = context.displayHeight

	// Members without @JvmStatic are reached from Java through UiUtils.INSTANCE.
	fun isActivityAlive(activity: Activity) = activity.isActivityAlive

	@JvmStatic
	fun registerLocalReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) =
		receiver.registerLocalReceiver(intentFilter)

	@JvmStatic
	fun unregisterLocalReceiver(receiver: BroadcastReceiver) = receiver.unregisterLocalReceiver()

	fun hideViews(vararg views: View) = app.util.hideViews(*views)

	fun showViews(vararg views: View) = app.util.showViews(*views)

	fun showDialogSafely(dialog: Dialog) = dialog.showDialogSafely()

	@JvmStatic
	fun dismissSafely(dialog: Dialog) = dialog.dismissSafely()

	fun dpToPx(dp: Float) = app.util.dpToPx(dp)

	fun showToast(@StringRes textId: Int) = app.util.showToast(textId)

	/**
	 * EditText's own getText() hides the extension above, so the text is read here.
	 */
	@JvmStatic
	fun getText(editText: EditText): String = editText.editableText?.toString() ?: ""
}
