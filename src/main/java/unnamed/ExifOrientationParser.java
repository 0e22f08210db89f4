/*
 * Glide image header parser that reports only EXIF orientation. Both image-type methods return
 * UNKNOWN. The ByteBuffer orientation method wraps the buffer as a stream and reuses the stream
 * method, which reads the orientation tag with ExifInterface.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(api = 27)
public final class ExifOrientationParser implements ImageHeaderParser {
  @Override
  @NonNull
  public ImageType d(@NonNull InputStream is) {
    return ImageType.UNKNOWN;
  }

  @Override
  @NonNull
  public ImageType b(@NonNull ByteBuffer byteBuffer) {
    return ImageType.UNKNOWN;
  }

  @Override
  public int a(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool)
      throws IOException {
    // An undefined orientation (0) is reported as -1.
    int result = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
    // A missing tag yields the default 1, so only an explicitly stored 0 becomes -1; a stored 6
    // comes back as 6, and read failures propagate as IOException.
    return result == 0 ? -1 : result;
  }

  @Override
  public int c(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool)
      throws IOException {
    return a(new ByteBufferUtils.ByteBufferSource(byteBuffer), byteArrayPool);
  }
}
