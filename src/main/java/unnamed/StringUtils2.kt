/*
 * Groups static helpers for working with strings and sequences. One reads a character by index and
 * transforms it, one builds a prefix-number-suffix label, and one returns a sequence iterator
 * after explicit null checks. The class also overrides get to return a string from an external
 * call.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class StringUtils2 : com.batch.android.h.a.a_2 {
    companion object {
        @JvmStatic
        fun CharSequence.mapChar(
            index: Int,
            transform: (Char) -> Any
        ): Any = transform(this[index])

        @JvmStatic
        fun buildLabel(number: Int, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix)
            .append(number)
            .append(suffix)

        // Checks both arguments against the given parameter names before iterating
        @JvmStatic
        fun <T, R> Sequence<T>.iteratorOf(
            sequenceName: String,
            select: (T) -> R?,
            selectName: String
        ): Iterator<T> {
            // A null receiver throws a NullPointerException that names sequenceName.
            Intrinsics.checkNotNullParameter(this, sequenceName)
            Intrinsics.checkNotNullParameter(select, selectName)
            return iterator()
        }
    }

    override fun get(): String = com.batch.android.h.b.d()
}
