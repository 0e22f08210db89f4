/*
 * Wraps an AssetFileDescriptor so it can serve as a RequestParams.Source.
 */
package unnamed

import android.content.res.AssetFileDescriptor

class AssetDescriptorWrapper(
    val assetFileDescriptor: AssetFileDescriptor,
) : RequestParams.Source()
