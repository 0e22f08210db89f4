/*
 * Serves an in-memory Bitmap as an image result. The factory wraps each bitmap with its request
 * options, and fetch turns it into a drawable.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class BitmapFetchResult(
    private val bitmap: Bitmap,
    private val options: RequestOptions,
) : BufferSource {

    override suspend fun fetch(): FetchResult {
        // The request context's resources give the drawable its display density.
        val drawable = BitmapDrawable(options.context.resources, bitmap)
        return ImageFetchResult(
            image = drawable.toImageSource(),
            isSampled = false,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : BufferSource.BufferSourceFactory<Bitmap> {
        override fun create(
            data: Bitmap,
            requestOptions: RequestOptions,
            options: Options
        ): BufferSource {
            // The factory ignores the extra options argument.
            return BitmapFetchResult(data, requestOptions)
        }
    }
}
