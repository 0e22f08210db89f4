/*
 * Bundles the settings for one load request: the Android context, size, scale, precision, disk
 * cache key, file system, three cache policies and extras.
 */
package unnamed

import android.content.Context

internal data class Options(
    val context: Context,
    val size: DefaultValues,
    val scale: Scale,
    val precision: MatchType,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras,
)
