// Stand-in for io.fenteno.common.plyString of the Fenteno SDK (not served by any registry).
package io.fenteno.common

import android.content.Context

/** A string resource of the SDK. */
fun Context.plyString(id: Int): String = getString(id)
