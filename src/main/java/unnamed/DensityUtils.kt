/*
 * Converts between dp and pixels using the system display density, and builds an inline serial
 * descriptor around a primitive serializer. Both conversions truncate, so round trips can drift:
 * at density 2.5, dpToPx(5) gives 12 (from 12.5) and pxToDp(12) gives 4 (from 4.8).
 */
@file:OptIn(InternalSerializationApi::class)
package unnamed

import android.content.res.Resources
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

object DensityUtils {

    /**
     * Resources.getSystem() supplies the whole device's density, not a density configured for a
     * particular Context.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

}

// Builds an inline descriptor whose single element is the given primitive serializer.
internal fun createDescriptor(
    name: String,
    primitiveSerializer: KSerializer<Any>
): SerialDescriptor {
    return InlinePrimitiveDescriptor(
        name,
        primitiveSerializer
    )
}
