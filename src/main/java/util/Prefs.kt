package util

import android.content.SharedPreferences
import app.toast.PrefsWriter

fun SharedPreferences.modify(block: SharedPreferences.Editor.() -> Unit) = PrefsWriter.modify(this, block)
