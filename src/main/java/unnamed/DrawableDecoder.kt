/*
 * Decodes a Drawable when invoked. It opens an image source from the options and asks
 * ImageSourceFactory for a decoder source first. If that returns null, it copies the whole stream
 * into a direct ByteBuffer for ImageDecoder. The cancelled flag goes to the decode listener along
 * with the options.
 */
package unnamed

import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

class DrawableDecoder(
    @JvmField val options: DecodeOptions,
    @JvmField val cancelled: Ref.BooleanRef,
) : () -> Drawable {

    override fun invoke(): Drawable = wrapIfNeeded(options.params, options.allowWrap).use { imageSource ->
        ImageSourceFactory.from(imageSource, options.sourceOptions, true) ?: imageSource.source().use { bufferedSource ->
            bufferedSource.request(Long.MAX_VALUE)
            (ByteBuffer.allocateDirect(bufferedSource.buffer.size.toInt())).also {
                // request(Long.MAX_VALUE) has already buffered everything, so the buffer size
                // sizes the ByteBuffer. The loop repeats because a single read may not drain the
                // buffer, and flip rewinds it for reading.
                while (!bufferedSource.buffer.exhausted())
                    bufferedSource.buffer.read(it)
            }.apply { flip() }.let(ImageDecoder::createSource)
        }.let {
            ImageDecoder.decodeDrawable(it, DecodeOptionsListener(options, cancelled))
        }
    }
}
