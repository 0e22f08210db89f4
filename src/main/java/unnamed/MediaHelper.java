/*
 * Static wrappers for two platform calls: opening a content Uri as an image-typed asset file
 * descriptor, and creating a platform MediaSession with a tag and extras.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class MediaHelper {

    public static AssetFileDescriptor openImageAsset(final ContentResolver resolver, final Uri uri, final Bundle bundle) throws FileNotFoundException {
        return resolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static android.media.session.MediaSession createMediaSession(final Context context, final String tag, final Bundle extras) {
        return new android.media.session.MediaSession(context, tag, extras);
    }
}
