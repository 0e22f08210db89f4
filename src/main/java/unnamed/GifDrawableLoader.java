/*
 * Decodes a GIF from the loading source into a MovieDrawable and returns it as a DecodeResult. The
 * source is wrapped, streamed to Movie.decodeStream and closed whether decoding succeeds or
 * throws. The decoded movie is rejected unless both of its dimensions are positive. Options supply
 * the bitmap config, scale, repeat count, start and end callbacks and a background-mode holder,
 * each resolved with a default when unset.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.Picture;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function0;

public final class GifDrawableLoader implements Function0 {

    public final LoadingSource args;

    public GifDrawableLoader(LoadingSource loadingSource) {
        this.args = loadingSource;
    }

    @Override
    public final Object invoke() {

        Source wrapIfNeeded;
        Movie decodeStream;
        MovieDrawable movieDrawable;
        int intValue;
        WindowBackgroundMode value;
        Picture picture;
        wrapIfNeeded = ResourceWrapperKt.wrapIfNeeded(args.source, args.enabledFlag);
        try {
            decodeStream = Movie.decodeStream(wrapIfNeeded.getBufferedSource().inputStream());
        } catch (Throwable e) {
            // closeFinally closes the source and attaches any close failure to e as suppressed, so
            // the decoding error is the one rethrown.
            AutoCloseableKt.closeFinally(wrapIfNeeded, e);
            throw e;
        }
        AutoCloseableKt.closeFinally(wrapIfNeeded, null);
        // A null movie, or one 0 pixels wide or high, is treated as a failed decode.
        if (decodeStream == null || decodeStream.width() <= 0 || decodeStream.height() <= 0) {
            throw new IllegalStateException("Failed to decode GIF.");
        }
        boolean isOpaque = decodeStream.isOpaque();
        Options options = args.scope;
        // An opaque movie uses RGB_565 when allowInexactSize resolves to true. Otherwise a
        // hardware config from the options is replaced with ARGB_8888, and any other configured
        // bitmapConfig is used unchanged.
        Bitmap.Config config = isOpaque && ValueLookup.resolveValueOrDefault(options, ImageRequestDefaults.allowInexactSize).booleanValue() ? Bitmap.Config.RGB_565 : HardwareBitmapChecker.isHardware(ImageRequestDefaults.getBitmapConfig(options)) ? Bitmap.Config.ARGB_8888 : (Bitmap.Config) ValueLookup.resolveValueOrDefault(options, ImageRequestDefaults.bitmapConfig);
        ScaleMode scaleMode = options.scale;
        movieDrawable = new MovieDrawable(decodeStream, config, scaleMode);
        intValue = ((Number) ValueLookup.resolveValueOrDefault(options, GifOptions.REPEAT_COUNT)).intValue();
        // The value -1 and anything from 0 up are accepted; a value such as -2 fails, and the
        // number is put in the message.
        if (intValue < -1) {
            throw new IllegalArgumentException(StringFormatter.format(intValue, "Invalid repeatCount: ").toString());
        }
        movieDrawable.repeatCount = intValue;
        Function0 onStart = ValueLookup.resolveValueOrDefault(options, GifOptions.ON_START);
        Function0 onEnd = ValueLookup.resolveValueOrDefault(options, GifOptions.ON_END);
        // The callback adapter is registered only when at least one of the two callbacks exists.
        if (onStart != null || onEnd != null) {
            movieDrawable.registerAnimationCallback(new AnimationCallbackAdapter(onStart, onEnd));
        }
        ValueHolder2 valueHolder2 = (ValueHolder2) ValueLookup.resolveValueOrDefault(options, GifOptions.BACKGROUND_MODE_HOLDER);
        movieDrawable.valueHolder = valueHolder2;
        // With a holder and a positive-size movie, an empty Picture the size of the movie is
        // recorded and the holder's value becomes the background mode. Otherwise the drawable has
        // no picture and the mode is UNCHANGED.
        if (valueHolder2 != null && movieDrawable.movie.width() > 0 && movieDrawable.movie.height() > 0) {
            picture = new Picture();
            picture.beginRecording(movieDrawable.movie.width(), movieDrawable.movie.height());
            value = valueHolder2.getValue();
            movieDrawable.backgroundMode = value;
            picture.endRecording();
            movieDrawable.picture = picture;
            movieDrawable.hasPicture = true;
        } else {
            movieDrawable.picture = null;
            movieDrawable.backgroundMode = WindowBackgroundMode.UNCHANGED;
            movieDrawable.hasPicture = false;
        }
        // Requests a redraw so the drawable picks up the settings just applied.
        movieDrawable.invalidateSelf();
        return new DecodeResult(DrawableConverters.toImageSource(movieDrawable), false);
    }

}
