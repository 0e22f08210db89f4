/*
 * Builds a cache key only for android.resource image URIs, adding the night-mode bits so light and
 * dark variants are cached apart; other schemes return null.
 */
package unnamed

import android.content.ContentResolver
import android.content.res.Configuration

public class ResourceUriCacheKeyFactory : LabelFormatter<Any> {
    public override  fun format(value: Any, options: RequestOptions): String? {
        return if ((value as ImageUri).scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // For example, the URI followed by :32 in night mode and :16 in day mode.
            value.toString() + ":" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            null
        }
    }

}
