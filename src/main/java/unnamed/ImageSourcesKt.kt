/*
 * Picks an ImageDecoder.Source for a request. It tries a file source first, then goes by the kind
 * of the request's metadata: asset name, asset file descriptor, resource or byte buffer. A case
 * whose conditions fail gives null, and so does any other metadata, so callers must handle having
 * no source.
 */
package unnamed

import android.graphics.ImageDecoder
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants

import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
fun createImageDecoderSource(
    request: RequestParams,
    options: RequestOptions,
    isFileImageSourceSupported: Boolean,
): ImageDecoder.Source? {
    return when {
        request.sourceType == StorageType.FILE && request.fileSource != null -> {
            ImageDecoder.createSource(request.fileSource!!.getFile())
        }

        request.metadata is TaggedSubject -> {
            val metadata = request.metadata as TaggedSubject
            ImageDecoder.createSource(options.context.assets, metadata.name)
        }

        request.metadata is AssetDescriptorWrapper -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val metadata = request.metadata as AssetDescriptorWrapper
                try {
                    val afd = metadata.assetFileDescriptor
                    // Seeking to the asset's start offset makes decoding begin at the asset inside
                    // the shared file; a failed seek gives null.
                    Os.lseek(afd.fileDescriptor, afd.startOffset, OsConstants.SEEK_SET)
                    ImageDecoder.createSource(AssetFileDescriptorSource(afd))
                } catch (e: ErrnoException) {
                    null
                }
            } else {
                null
            }
        }

        request.metadata is ResourceItem -> {
            val metadata = request.metadata as ResourceItem
            // Only resources of this app's own package are decoded; any other package name gives
            // null.
            if (metadata.text == options.context.packageName) {
                ImageDecoder.createSource(options.context.resources, metadata.iconRes)
            } else {
                null
            }
        }

        request.metadata is ByteBufferChannel -> {
            val metadata = request.metadata as ByteBufferChannel
            when {
                // From API 30 any buffer is used; below that, a heap buffer is used only when file
                // image sources are unsupported, and otherwise the result is null.
                Build.VERSION.SDK_INT >= 30 -> ImageDecoder.createSource(metadata.buffer)

                !isFileImageSourceSupported || metadata.buffer.isDirect ->
                    ImageDecoder.createSource(metadata.buffer)

                else -> null
            }
        }

        else -> null
    }
}
