/*
 * Decodes GIF data from an InputStream by checking the header first, then buffering the stream for
 * a frame decoder. matches declines when animation is disabled and otherwise asks the header
 * parsers, using the byte pool. decode reads the whole stream into a byte array, wraps it in a
 * ByteBuffer and passes it with the size and options to the frame decoder.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements ImageDecoder2 {
    private static final String TAG = "StreamGifDecoder";
    public final ArrayBufferPool byteArrayPool;
    public final GifFrameDecoder gifDecoder;
    public final ArrayList parsers;

    public GifStreamDecoder(ArrayList arrayList, GifFrameDecoder gifFrameDecoder, ArrayBufferPool arrayPool) {
      this.parsers = arrayList;
      this.gifDecoder = gifFrameDecoder;
      this.byteArrayPool = arrayPool;
    }

    /**
     * Copies the stream into memory until end of stream, up to 16384 bytes per read. A 40000-byte
     * stream takes three reads of at most 16384 bytes, plus a final read that returns -1.
     */
    private byte[] inputStreamToBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] bArr = new byte[16384];
            while (true) {
                int read = inputStream.read(bArr);
                if (read != -1) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    byteArrayOutputStream.flush();
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } catch (IOException e) {
            // A read failure yields null instead of an exception, and decode turns that into a
            // null result.
            Log.isLoggable(TAG, 5);
            return null;
        }
    }

    @Override
    public final boolean matches(@NonNull Object obj, @NonNull DecodeOptions2 options) throws IOException {
      InputStream inputStream = (InputStream) obj;

      // Checked before any header is read, so a disabled option consumes nothing from the stream.
      if (options.get(GifDecodeOptions.DISABLE_ANIMATION).booleanValue()) {
        return false;
      }
      ArrayList arrayList = this.parsers;
      ArrayBufferPool arrayPool = this.byteArrayPool;

      return ImageHeaderParserUtils.getType(arrayList, inputStream, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Sizeable decode(@NonNull Object obj, int i, int i2, @NonNull DecodeOptions2 options) throws IOException {
        byte[] inputStreamToBytes = inputStreamToBytes((InputStream) obj);
         GifFrameDecoder decoder = this.gifDecoder;
        if (inputStreamToBytes == null) {
            return null;
        }
        return decoder.decode(ByteBuffer.wrap(inputStreamToBytes), i, i2, options);
    }
}
