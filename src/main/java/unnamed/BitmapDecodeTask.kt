/*
 * Decodes an image stream into a drawable in one pass. It reads the bounds from a peeked copy of
 * the stream, optionally reads the EXIF flip and rotation, then sets the sampling, density scaling
 * and bitmap config on one shared BitmapFactory.Options instance before the real decode. After
 * each read it checks lastError on the ExceptionTrackingSource, so a stream failure is rethrown
 * instead of showing up as a null bitmap. The final decode consumes and closes the buffered
 * source. When a flip or rotation applies, the decoded bitmap is redrawn through a matrix into a
 * new bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.exifinterface.media.ExifInterface
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class BitmapDecodeTask(
    private val source: CoroutineFetcher,
) : () -> DecodeResult {

    /**
     * The order is required. The bounds pass fills outWidth, outHeight and outMimeType, which the
     * EXIF and options steps read, and decodeImage must come last because it consumes and closes
     * the stream.
     */
    override fun invoke(): DecodeResult {
        val sourceMetadata = source.requestParams.openSource();
        val exceptionInterceptor =
            CoroutineFetcher.ExceptionTrackingSource(sourceMetadata);
        val bufferedSource = exceptionInterceptor.buffer();

        val options = observeOptions(exceptionInterceptor, bufferedSource);

        val outMimeType = options.outMimeType;

        val exifData = getExifData(exceptionInterceptor, bufferedSource, outMimeType);

        decodeBitmap(options, exifData);

        return decodeImage(exceptionInterceptor, bufferedSource, options, exifData);
    }

    private fun observeOptions(
        exceptionInterceptor: CoroutineFetcher.ExceptionTrackingSource,
        bufferedSource: BufferedSource,
    ): BitmapFactory.Options {
        val options = BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills only the out* size and type fields and
        // allocates no pixels.
        options.inJustDecodeBounds = true;

        // Bounds are read from a peeked copy so the main stream stays unconsumed.
        val sourceInputStream = PeekSource(bufferedSource);
        BitmapFactory.decodeStream(sourceInputStream.buffer().inputStream(), null, options);

        // BitmapFactory signals failure only through a null result, so the error recorded by the
        // tracking source is rethrown here.
        exceptionInterceptor.lastError?.let { throw it };
        // Reset so that the later decode with these same options produces pixels.
        options.inJustDecodeBounds = false;
        return options;
    }

    private fun getExifData(
        exceptionInterceptor: CoroutineFetcher.ExceptionTrackingSource,
        bufferedSource: BufferedSource,
        outMimeType: String?,
    ): LimitConfig {
        val exifData: LimitConfig;
        // EXIF is read only for MIME types the decoding policy accepts. Other types get EMPTY,
        // which means no flip and no rotation.
        if (source.decodingPolicy.shouldUseParallelDecoding(outMimeType)) {
            val sourceInputStream = PeekSource(bufferedSource).buffer().inputStream();
            val exif = ExifInterface(ExifSourceStream(sourceInputStream));
            // enabled holds the flip flag and limit holds the rotation in degrees.
            exifData = LimitConfig(exif.isFlipped, exif.rotationDegrees);
        } else {
            exifData = LimitConfig.EMPTY;
        }

        exceptionInterceptor.lastError?.let { throw it };
        return exifData;
    }

    private fun decodeBitmap(
        options: BitmapFactory.Options,
        exifData: LimitConfig,
    ) {
        options.inMutable = false;

        val requestOptions = source.requestContext;
        // The preferred color space is set only when the request names one.
        if (requestOptions.getColorSpace() != null) {
            options.inPreferredColorSpace = requestOptions.resolveValueOrDefault(
                ImageRequestDefaults.colorSpace);
        }

        options.inPremultiplied = true;

        var bitmapConfig = requestOptions.resolveValueOrDefault(ImageRequestDefaults.bitmapConfig);
        var flipEnabled = exifData.enabled;
        var limit = exifData.limit;

        // A flip or rotation later redraws the bitmap onto a software Canvas, which can't draw
        // hardware bitmaps, so a null or hardware config falls back to ARGB_8888.
        if ((flipEnabled || limit > 0)) {
            if (bitmapConfig == null || bitmapConfig.isHardware) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
        }

        // JPEG has no alpha, so when an inexact size is allowed, ARGB_8888 is lowered to RGB_565,
        // which uses half the bytes per pixel.
        if (requestOptions.resolveValueOrDefault(ImageRequestDefaults.allowInexactSize) && bitmapConfig ==
            Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
            bitmapConfig = Bitmap.Config.RGB_565;
        }

        // A source whose natural config is RGBA_F16 keeps that config unless a hardware bitmap was
        // requested.
        options.inPreferredConfig =
            if (options.outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16;
            } else {
                bitmapConfig;
            };

        val outWidth = options.outWidth;
        val outHeight = options.outHeight;

        // Without valid bounds the image decodes at full size with no scaling (the else branch).
        if (outWidth > 0 && outHeight > 0) {
            // For a 90 or 270 degree rotation, width and height are swapped so that the target
            // size matches the orientation as displayed.
            val srcWidth = if (limit == 90 || limit == 270) outHeight else outWidth;
            val srcHeight = if (limit == 90 || limit == 270) outWidth else outHeight;

            val maxSize = requestOptions.resolveValueOrDefault(Caches.pageCache);
            // Target size comes packed: width in the high 32 bits, height in the low 32 bits.
            val packedSize = SampleSizeCalculator.calculate(srcWidth,
                srcHeight,
                requestOptions.size,
                requestOptions.scale,
                maxSize);
            val reqWidth = (packedSize shr 32).toInt();
            val reqHeight = (packedSize and 0xffffffffL).toInt();

            // highestOneBit rounds the ratio down to a power of two. For example, 4000/900 = 4
            // gives 4, and 4000/1100 = 3 gives 2. A ratio of 0 (target larger than the source) is
            // raised to 1 below.
            var inSampleSize = Integer.highestOneBit(srcWidth / reqWidth);
            var inSampleSize1 = Integer.highestOneBit(srcHeight / reqHeight);

            // FILL takes the smaller sample so that both sides stay at least the target size. FIT
            // takes the larger sample so that both sides fit.
            inSampleSize = when (requestOptions.scale) {
                MatchType.FILL -> min(inSampleSize, inSampleSize1);
                MatchType.FIT -> max(inSampleSize, inSampleSize1);
            }.coerceAtLeast(1);

            options.inSampleSize = inSampleSize;

            // This is the scale that remains after sampling. For example, a 4000 px side sampled
            // by 2 gives 2000, and a 1100 target gives 0.55.
            val scaleFactor1 = reqWidth / (srcWidth / inSampleSize.toDouble());
            val scaleFactor2 = reqHeight / (srcHeight / inSampleSize.toDouble());

            var scaleFactor = when (requestOptions.scale) {
                MatchType.FILL -> max(scaleFactor1, scaleFactor2);
                MatchType.FIT -> min(scaleFactor1, scaleFactor2);
            };

            // INEXACT precision never upscales.
            if (requestOptions.precision == SizeAccuracy.INEXACT) {
                scaleFactor = scaleFactor.coerceAtMost(1.0);
            }

            val allowInexactSize = scaleFactor == 1.0;
            options.inScaled = !allowInexactSize;

            // BitmapFactory scales by inTargetDensity/inDensity. Putting Int.MAX_VALUE on one side
            // keeps the ratio precise. For example, 0.55 gives inDensity=MAX and
            // inTargetDensity≈0.55·MAX.
            if (!allowInexactSize) {
                if (scaleFactor > 1) {
                    options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt();
                    options.inTargetDensity = Int.MAX_VALUE;
                } else {
                    options.inDensity = Int.MAX_VALUE;
                    options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt();
                }
            }
        } else {
            options.inSampleSize = 1;
            options.inScaled = false;
        }
    }

    private fun decodeImage(
        exceptionInterceptor: CoroutineFetcher.ExceptionTrackingSource,
        bufferedSource: BufferedSource,
        options: BitmapFactory.Options,
        exifData: LimitConfig,
    ): DecodeResult {
        // use closes the buffered source once the decode returns.
        val outBitmap =
            bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) };

        // Rethrown before the null check so that the real stream error wins over the generic
        // message.
        exceptionInterceptor.lastError?.let { throw it };
        val base = outBitmap ?: error(OUT_BITMAP_ERROR_MESSAGE);

        val requestOptions = source.requestContext;
        // Matching the display density lets the BitmapDrawable draw the bitmap at its pixel size
        // without scaling it again.
        base.density = requestOptions.context.resources.displayMetrics.densityDpi;

        val bitmap: Bitmap
        if (exifData.enabled || exifData.limit > 0) {
            // The flip is applied first and the rotation second, both about the bitmap's centre.
            val matrix = Matrix();

            val centerX = base.width / 2f;
            val centerY = base.height / 2f;

            if (exifData.enabled) {
                matrix.postScale(-1f, 1f, centerX, centerY);
            }

            if (exifData.limit > 0) {
                matrix.postRotate(exifData.limit.toFloat(), centerX, centerY);
            }

            val mappedBounds = RectF(0f, 0f, base.width.toFloat(), base.height.toFloat());
            matrix.mapRect(mappedBounds);

            // Rotating a non-square image about its centre moves its bounds off the origin. For
            // example, a 400x200 image rotated 90° maps to left=100, top=-100, so it is translated
            // by (-100, 100).
            if (mappedBounds.left != 0f || mappedBounds.top != 0f) {
                matrix.postTranslate(-mappedBounds.left, -mappedBounds.top);
            }

            // The output swaps width and height for quarter turns. A null base config falls back
            // to ARGB_8888.
            val out = if (exifData.limit == 90 || exifData.limit == 270) {
                Bitmap.createBitmap(base.height, base.width, base.config ?: Bitmap.Config.ARGB_8888);
            } else {
                Bitmap.createBitmap(base.width, base.height, base.config ?: Bitmap.Config.ARGB_8888);
            }

            Canvas(out).drawBitmap(base, matrix, GraphicsDefaults.paint);
            // The source pixels are released because only the redrawn copy is returned.
            base.recycle();

            bitmap = out;
        } else {
            bitmap = base;
        }

        // The result counts as sampled when the image was subsampled or density-scaled.
        return DecodeResult(image = DrawableConverters.toImageSource(BitmapDrawable(requestOptions.context
            .resources,
            bitmap)),
            isSampled = options.inSampleSize > 1 || options.inScaled);
    }

    companion object {
        private const val OUT_BITMAP_ERROR_MESSAGE =
            "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
    }
}
