/*
 * View extensions that set visibility: show makes a view VISIBLE and hide makes it GONE.
 */
package util

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE: the view takes no layout space (compare app.util.hideViews, which keeps it).
 */
fun View.hide() {
    visibility = View.GONE
}
