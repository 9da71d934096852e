/*
 * Reports whether the device has a usable network and whether the active one is Wi-Fi, both from
 * the connectivity service's active network info. Each returns false when there is no active
 * network or an exception is thrown, which is logged first. NetworkUtils forwards to the same
 * checks.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

fun Context.isNetworkAvailable():Boolean{
	try
	{
		val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
		val ni = cm?.activeNetworkInfo
		return ni?.isAvailable ?: false
	}
	catch(e:Exception)
	{
		e.printStackTrace()
		 Log.e("Lang","default "+e.message)
   }
	return false
}

fun Context.isWifiConnected():Boolean
{
	try
	{
		val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val ni = cm.activeNetworkInfo ?:return false
		return ni.type == ConnectivityManager.TYPE_WIFI
	}
	catch (e:Exception)
	{
		e.printStackTrace()
		Log.e("Lang","default "+e.message)
	}
	return false
}

object NetworkUtils
{
	fun isNetworkAvailable(context: Context) = context.isNetworkAvailable()

	fun isWifiConnected(context: Context) = context.isWifiConnected()
}
