/*
 * Supplies the device's ANDROID_ID setting through the provider contract, and hosts static helpers
 * that append fixed command sequences to a Compose PathBuilder or build a reflective mutable
 * property reference. The path helpers share no state, and each acts only on the builder it is
 * given.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Pair
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

/**
 * Provides the Android Id.
 */
class AndroidIdProvider : ListenerBase.Provider<String> {

    override fun provide(
        config: StorageConfig,
        context: Context,
        store: SharedPreferences,
        eventLogger: EventLogger
    ): Pair<Boolean, Pair<Boolean, String?>> {
        // The ID is read from the content resolver on every call and may be null; the outer and
        // inner flags are constants.
        return Pair(true, Pair(false, Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)))
    }

    // Shared path and property-reference steps used elsewhere in the app.
    companion object {
        @JvmStatic
        fun lineToThenCloseRelative(builder: PathBuilder, x: Float, y: Float, dx: Float): List<PathNode> {
            builder.lineTo(x, y)
            builder.horizontalLineToRelative(dx)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
            return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        /**
         * Closes the current subpath, then opens a new one and leaves it open: from (0,0) with toX
         * 10 and toY 5 it draws to (10,0) then (10,5).
         */
        @JvmStatic
        fun closeThenMoveAndLine(builder: PathBuilder, x: Float, y: Float, toX: Float, toY: Float) {
            builder.close()
            builder.moveTo(x, y)
            builder.horizontalLineTo(toX)
            builder.verticalLineTo(toY)
        }

        @JvmStatic
        fun relativeLinesThenClose(builder: PathBuilder, dx: Float, dy: Float, toX: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(toX)
            builder.close()
            return builder.nodes
        }
    }
}
