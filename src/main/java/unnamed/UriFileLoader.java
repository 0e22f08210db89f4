/*
 * Turns a MediaStore content Uri into a local File for an image-loading pipeline. handles accepts
 * only Uris that MediaStoreUtil recognizes, and buildLoadData pairs an ObjectKey of the Uri with a
 * UriFileFetcher. The fetcher queries the content resolver for the _data column and reports either
 * a File or a FileNotFoundException through its callback, while the factory builds loaders from
 * its Context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriFileLoader implements ModelLoader {
  public final Context context;

  public UriFileLoader(Context context) {
    this.context = context;
  }

  @Override
  public final LoadData buildLoadData(@NonNull Object model, int width, int height,
      @NonNull DecodeOptions2 options) {
    // The model must be a Uri, or this cast throws ClassCastException.
    Uri uri = (Uri) model;
    ObjectKey objectKey = new ObjectKey(uri);
    UriFileFetcher uriFileFetcher = new UriFileFetcher(this.context, uri);
    return new LoadData<>(objectKey, uriFileFetcher);
  }

  @Override
  public final boolean handles(@NonNull Object model) {
    return MediaStoreUtil.isMediaStoreUri((Uri) model);
  }

  public static final class UriFileFetcher implements DataFetcher<File> {
    public static final String[] PROJECTION;

    public final Context context;

    public final Uri uri;

    static {
      String[] arrayOfString = new String[1];
      arrayOfString[0] = "_data";
      PROJECTION = arrayOfString;
    }

    public UriFileFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    @NonNull
    public final Class<File> getDataClass() {
      return File.class;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super File> callback) {
      ContentResolver contentResolver = this.context.getContentResolver();
      String[] arrayOfString = PROJECTION;
      // The query runs on the calling thread inside loadData; a null cursor, an empty result and
      // an empty path all end in onLoadFailed.
      Cursor cursor = contentResolver.query(this.uri, arrayOfString, null, null, null);
      String str1 = null;
      if (cursor != null) {
        try {
          if (cursor.moveToFirst()) {
            // Only the first row is read; getColumnIndexOrThrow throws if _data is missing from
            // the result, and the finally block still closes the cursor.
            str1 = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
          }
        } finally {
          cursor.close();
        }
      }
      // TextUtils.isEmpty treats null and an empty string alike, so a missing path and a blank
      // path both fail.
      if (TextUtils.isEmpty(str1)) {
        callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + this.uri));
      } else {
        callback.onDataReady(new File(str1));
      }
    }

    @Override
    @NonNull
    public final GlideDataSource getDataSource() {
      return GlideDataSource.LOCAL;
    }

    /**
     * Nothing is held between calls, since the cursor is closed before loadData returns.
     */
    @Override
    public final void cleanup() {}

    @Override
    public final void cancel() {}
  }

  public static final class UriFileLoaderFactory implements ModelLoaderFactory<Uri, File> {
    public final Context context;

    public UriFileLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    @NonNull
    public final ModelLoader<Uri, File> build(ModelLoaderRegistry multiFactory) {
      return new UriFileLoader(this.context);
    }
  }
}
