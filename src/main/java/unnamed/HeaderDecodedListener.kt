/*
 * Configures an ImageDecoder once the image header has been read. It derives a target size from
 * the request, sets it on the decoder when the image must shrink or exact precision is requested,
 * then applies the allocator, memory policy, color space and premultiplication options taken from
 * the same request. Whether the output was shrunk is written into the shared BooleanRef, which
 * ImageDecoderFetcher.fetch reads after decodeBitmap returns.
 */
package unnamed

import android.graphics.ImageDecoder
import androidx.core.util.component1
import androidx.core.util.component2
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class HeaderDecodedListener(
    private val fetcher: ImageDecoderFetcher,
    private val ref: Ref.BooleanRef
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        // The intrinsic width and height of the encoded image, as reported by the header.
        val (origWidth, origHeight) = info.size

        val (targetWidth, targetHeight) = with(fetcher.request) {
            SizeCalculator.computeDstSize(
                origWidth = origWidth,
                origHeight = origHeight,
                dstSize = size,
                dstScale = scale,
                dstBounds = OptionValues.get(this, Caches.pageCache)
            )
        }

        // Skipped when the header reports a non-positive dimension or the computed size already
        // matches, so ref keeps its default false and no target size is set.
        if (origWidth > 0 && origHeight > 0 && (origWidth != targetWidth || origHeight != targetHeight)) {
            val multiplier = SizeCalculator.computeSizeMultiplier(
                srcWidth = origWidth,
                srcHeight = origHeight,
                dstWidth = targetWidth,
                dstHeight = targetHeight,
                scale = fetcher.request.scale
            )

            ref.element = multiplier < 1
            // Downscales are always applied, while a multiplier of 1 or more is applied only for
            // EXACT precision; for example, multiplier 0.5 on a 400x300 image sets a 200x150
            // target.
            if (ref.element || fetcher.request.precision == MatchType.EXACT) {
                decoder.setTargetSize(
                    (multiplier * origWidth).roundToInt(),
                    (multiplier * origHeight).roundToInt()
                )
            }
        }
        decoder.setOnPartialImageListener(PartialImageListener())
        decoder.allocator = if (BitmapConfigs.isHardware(DecodeOptions.bitmapConfig(fetcher.request))) {
            ImageDecoder.ALLOCATOR_HARDWARE
        } else {
            ImageDecoder.ALLOCATOR_SOFTWARE
        }
        decoder.setMemorySizePolicy(
            if (OptionValues.get(fetcher.request, DecodeOptions.lowRamPolicy)) {
                ImageDecoder.MEMORY_POLICY_LOW_RAM
            } else {
                ImageDecoder.MEMORY_POLICY_DEFAULT
            }
        )
        // The color space is overridden only when the request supplies one.
        if (OptionValues.get(fetcher.request, DecodeOptions.colorSpace) != null) {
            decoder.setTargetColorSpace(OptionValues.get(fetcher.request, DecodeOptions.colorSpace))
        }
        // Unpremultiplied output is required exactly when the request turns premultiplied alpha
        // off.
        decoder.isUnpremultipliedRequired = !OptionValues.get(fetcher.request, DecodeOptions.premultipliedAlpha)
    }

}
