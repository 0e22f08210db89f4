/*
 * Declares a source of a nullable bitmap, plus an empty nested marker interface.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapProvider {

    @Nullable
    Bitmap getBitmap();

    interface Marker {

    }

}
