/*
 * Decodes an image source into a bitmap with the platform ImageDecoder, which needs API 29 or
 * later. fetch acquires the shared holder before decoding and releases it in a finally block, so
 * the release also happens when decoding throws. HeaderDecodedListener configures the decode and
 * reports through a BooleanRef whether the result was downsampled.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import androidx.annotation.RequiresApi
import kotlin.jvm.internal.Ref

@RequiresApi(29)
class ImageDecoderFetcher(
    val imageSource: ImageDecoder.Source,
    val acquireBitmap: AutoCloseable,
    val request: RequestOptions,
    val holder: Resource2
) : Fetcher {

    override suspend fun fetch(): DecodeResult {
        holder.acquire()
        try {
            // use closes acquireBitmap once decoding finishes or fails.
            return acquireBitmap.use {
                val isSampled = Ref.BooleanRef()
                val bitmap = ImageDecoder.decodeBitmap(imageSource, HeaderDecodedListener(this, isSampled))
                DecodeResult(BitmapImage(bitmap, true), isSampled.element)
            }
        } finally {
            holder.release()
        }
    }

    class Factory @JvmOverloads constructor(val holder: Resource2 = ScriptBackedCounter(4, 0)) :
        Fetcher.Factory {

        override fun create(result: SourceFetchResult, request: RequestOptions): Fetcher? {
            val config = DecodeOptions.bitmapConfig(request)
            // Any other bitmap config is declined by returning null, as is a source that
            // ImageSourceFactory cannot convert.
            if (config != Bitmap.Config.ARGB_8888 && config != Bitmap.Config.HARDWARE) return null
            val imageSource =
                ImageSourceFactory.create(result.source, request, false) ?: return null
            return ImageDecoderFetcher(imageSource, result.source, request, holder)
        }
    }
}
