/*
 * Each function sets visibility outright, so the last call made decides the view's state.
 */
package unnamed

import android.view.View

/**
 * Visibility shorthands the screens use on their views: shown, gone (takes no room) or invisible
 * (keeps its room).
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
