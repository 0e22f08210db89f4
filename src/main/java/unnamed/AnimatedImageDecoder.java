/*
 * Decodes animated WebP images, and animated AVIF on API 31 or later, with the platform
 * ImageDecoder, and wraps the resulting AnimatedImageDrawable as a Resource. The two nested
 * ResourceDecoder classes share one AnimatedImageDecoder for its header parsers and array pool.
 * Their handles() reads the header type to accept or refuse a source. Their decode() turns a
 * ByteBuffer or an InputStream into an ImageDecoder source and calls decodeAnimated. decode() does
 * no type check of its own and throws IOException when the result is not an animated drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Needs API 28 because ImageDecoder and AnimatedImageDrawable do; the SDK 31 check for AVIF in
 * handles() comes on top of that.
 */
@RequiresApi(28)
public final class AnimatedImageDecoder {
   /**
    * Used only by the stream header lookup; the buffer lookup is not given a pool.
    */
   public final ArrayPool arrayPool;
   /**
    * Header parsers consulted by both handles() methods; the list is stored as passed in.
    */
   public final ArrayList parsers;

   public AnimatedImageDecoder(ArrayList parsers, ArrayPool arrayPool) {
      this.parsers = parsers;
      this.arrayPool = arrayPool;
   }

   /**
    * Width, height and options reach ImageDecoder only through the HeaderDecodedListener, and the
    * drawable type is checked only after decodeDrawable returns.
    */
   public static AnimatedDrawableResource decodeAnimated(@NonNull ImageDecoder.Source source, int width, int height, @NonNull DecodeOptions options) throws IOException {
      Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(width, height, options));
      if (drawable instanceof AnimatedImageDrawable) {
         return new AnimatedImageDecoder.AnimatedDrawableResource((AnimatedImageDrawable) drawable);
      } else {
         throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
      }
   }

   public static final class AnimatedDrawableResource implements Resource {
      public final AnimatedImageDrawable drawable;

      public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
         this.drawable = drawable;
      }

      @Override
      @NonNull
      public final Class<Drawable> getResourceClass() {
         return Drawable.class;
      }

      @Override
      @NonNull
      public final Object get() {
         return this.drawable;
      }

      @Override
      public final int getSize() {
         // Estimate of width × height × 2 × the byte count of one ARGB_8888 pixel. For example, a
         // 100×50 drawable gives 10000 times that byte count. It is recomputed from the intrinsic
         // size on every call.
         return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 2 * ImageUtil.getBytesPerPixel(Bitmap.Config.ARGB_8888);
      }

      @Override
      public final void recycle() {
         // Stops playback and removes animation callbacks so the drawable no longer drives redraws
         // after release.
         this.drawable.stop();
         this.drawable.clearAnimationCallbacks();
      }
   }

   public static final class BufferAnimatedDecoder implements ResourceDecoder {
      public final AnimatedImageDecoder decoder;

      public BufferAnimatedDecoder(AnimatedImageDecoder decoder) {
         this.decoder = decoder;
      }

      @Override
      public final Resource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options) throws IOException {
         return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
      }

      @Override
      public final boolean handles(@NonNull Object source, @NonNull DecodeOptions options) throws IOException {
         ByteBuffer buffer = (ByteBuffer) source;
         ImageHeaderParser.ImageType type = com.bumptech.glide.load.a.c(this.decoder.parsers, buffer);
         // ANIMATED_WEBP is accepted on every supported level, but ANIMATED_AVIF only when SDK_INT
         // is at least 31, so on API 28–30 an animated AVIF buffer is refused.
         return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
      }
   }

   public static final class StreamAnimatedDecoder implements ResourceDecoder {
      public final AnimatedImageDecoder decoder;

      public StreamAnimatedDecoder(AnimatedImageDecoder decoder) {
         this.decoder = decoder;
      }

      @Override
      public final Resource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options) throws IOException {
         // The stream is converted with ByteBuffers.fromStream so decoding goes through the same
         // buffer-based ImageDecoder source as the buffer decoder.
         return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource(ByteBuffers.fromStream((InputStream) source)), width, height, options);
      }

      @Override
      public final boolean handles(@NonNull Object source, @NonNull DecodeOptions options) throws IOException {
         InputStream stream = (InputStream) source;
         AnimatedImageDecoder decoder = this.decoder;
         // A stream header read also receives the shared array pool; the accept rule below matches
         // the buffer decoder exactly.
         ImageHeaderParser.ImageType type = com.bumptech.glide.load.a.b(decoder.parsers, stream, decoder.arrayPool);
         return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
      }
   }
}
