/*
 * Converts route extras between maps and Bundles in both directions, recursing into nested maps
 * and bundles.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf

/**
 * The extras of a route as fragment arguments or intent extras: lists of parcelables stay
 * parcelable lists, maps become nested bundles, other values are put as [bundleOf] puts them.
 */
fun Map<String, Any?>.toBundle(): Bundle {
    val bundle = Bundle()
    forEach { (key, value) ->
        when {
            // Only a non-empty list whose elements are all Parcelable takes this branch; an empty
            // or mixed list falls to the last branch.
            value is List<*> && value.isNotEmpty() && value.all { it is Parcelable } ->
                bundle.putParcelableArrayList(key, ArrayList(value.map { it as Parcelable }))
            // Non-String keys are dropped before recursing, so mapOf(1 to "x", "b" to 2) becomes a
            // nested bundle holding only "b".
            value is Map<*, *> ->
                @Suppress("UNCHECKED_CAST")
                bundle.putBundle(key, (value.filterKeys { it is String } as Map<String, Any?>).toBundle())
            else -> bundle.putAll(bundleOf(key to value))
        }
    }
    return bundle
}

/** Reads a [Parcelable] of type [T] from the bundle, with the typed API where Android has it. */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    androidx.core.os.BundleCompat.getParcelable(this, key, T::class.java)

/** Reads a list of [Parcelable]s of type [T] from the bundle, with the typed API where Android has it. */
inline fun <reified T : Parcelable> Bundle.getParcelableListCompat(key: String): ArrayList<T>? =
    androidx.core.os.BundleCompat.getParcelableArrayList(this, key, T::class.java)

/** The bundle back as a map, the reverse of [toBundle]: nested bundles become nested maps; null values are left out. */
fun Bundle.toMap(): Map<String, Any> = buildMap {
    for (key in keySet()) {
        @Suppress("DEPRECATION")
        when (val value = get(key)) {
            // A null value is left out, including one that toBundle put for a null map entry, so a
            // round trip of mapOf("a" to null) gives an empty map.
            null -> Unit
            is Bundle -> put(key, value.toMap())
            else -> put(key, value)
        }
    }
}
