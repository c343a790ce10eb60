/*
 * View extensions that Java calls as Views.dp and Views.setVisible. The Int dp truncates, so 5 dp
 * at density 1.5 gives 7.
 */
@file:JvmName("Views")

package app.ui

import android.view.View

/** [value] dp in pixels of this view's display. */
fun View.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** [value] dp in pixels of this view's display, unrounded. */
fun View.dp(value: Float): Float = value * resources.displayMetrics.density

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
