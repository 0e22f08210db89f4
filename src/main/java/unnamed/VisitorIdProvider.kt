/*
 * Implements three unrelated interface methods and adds static helpers. resolve reports the stored
 * visitor id, apply turns a Bundle into a Media3 Cue, and get returns the result of a static call.
 * The companion looks up value adapters and builds straight-line segments on a Compose
 * PathBuilder. The class keeps no state, so each method can be called on its own in any order.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Pair
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.media3.common.text.Cue

class VisitorIdProvider : BundleParser, IdentifierMigration.Step, com.batch.android.h.a.a_2 {

    override fun resolve(storage: StorageConfig, context: Context, preferences: SharedPreferences, helper: PreferenceHelper): Pair<Boolean, Pair<Boolean, String?>> {
        // The context, preferences and helper arguments are not used; only the visitor id read
        // from storage varies, and it may be null.
        return Pair(true, Pair(false, storage.get(StorageConfig.Key.VISITOR_ID)))
    }

    override fun apply(obj: Any): Any {
        // Any argument that is not a Bundle throws ClassCastException.
        return Cue.fromBundle(obj as Bundle)
    }

    override fun get(): String {
        return com.batch.android.h.b.a()
    }

    companion object {
        /** Looks up the adapter for [type], failing with [expression] in the message when there is none. */
        @JvmStatic
        fun adapterFor(registry: AdapterRegistry, type: Class<*>, fieldName: String, expression: String): ValueAdapter<*> {
            // No annotations are passed. With expression "user.name", a missing adapter throws
            // NullPointerException with the message "user.name must not be null".
            return registry.adapter(type, emptySet(), fieldName)
                ?: throw NullPointerException("$expression must not be null")
        }

        @JvmStatic
        fun startPath(x: Float, y: Float, dx: Float, lineX: Float, lineY: Float): PathBuilder {
            // Example: startPath(0, 0, 10, 10, 20) moves to (0,0), draws to (10,0), then draws to
            // (10,20), and leaves the path open.
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.horizontalLineToRelative(dx)
            builder.lineTo(lineX, lineY)
            return builder
        }

        @JvmStatic
        fun closeRelativeSegment(builder: PathBuilder, dx: Float, lineX: Float, lineY: Float, endDx: Float) {
            // The path is closed after the last segment, so the final edge runs back to the start
            // of the current subpath.
            builder.horizontalLineToRelative(dx)
            builder.lineTo(lineX, lineY)
            builder.horizontalLineToRelative(endDx)
            builder.close()
        }

        @JvmStatic
        fun absoluteSegment(builder: PathBuilder, x: Float, lineX: Float, lineY: Float, endX: Float) {
            // Both horizontal moves use absolute x coordinates and keep the current y, and the
            // path is left open.
            builder.horizontalLineTo(x)
            builder.lineTo(lineX, lineY)
            builder.horizontalLineTo(endX)
        }

        @JvmStatic
        fun closeRelativeRect(builder: PathBuilder, dx: Float, dy: Float, endDx: Float, endDy: Float) {
            // Example: from (0,0) with 4, 3, -4, -3 the edges outline a 4 by 3 rectangle that ends
            // back at the start before close.
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(endDx)
            builder.verticalLineToRelative(endDy)
            builder.close()
        }
    }
}
