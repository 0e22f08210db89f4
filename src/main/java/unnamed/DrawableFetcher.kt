/*
 * Serves a Drawable that is already in memory as an image fetch result. Vector drawables are first
 * drawn to a bitmap using the request's config, size and scale, then wrapped back into a Drawable.
 * Other drawables pass through unchanged. The Factory creates one fetcher for each drawable and
 * request.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

import androidx.core.graphics.drawable.toDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

class DrawableFetcher(
    private val drawable: Drawable,
    private val request: RequestOptions
) : BufferSource {

    override suspend fun fetch(): FetchResult2 {
        val originalDrawable = drawable
        val isVectorSupported = originalDrawable is VectorDrawable || originalDrawable is VectorDrawableCompat
        val drawable = if (isVectorSupported) {
            // Upscaling is allowed only when the size precision is INEXACT.
            DrawableConverter.drawableToBitmap(
                drawable = originalDrawable,
                config = request.useConfig(),
                allowedSize = request.size,
                scaleType = request.scale,
                allowUpscaling = request.precision == SizePrecision.INEXACT
            )
                .toDrawable(request.context.resources)
        } else {
            originalDrawable
        }

        // isSampled is true only for vectors turned into bitmaps, and the data source is MEMORY in
        // every case.
        return ImageFetchResult(
            buffer = drawable.asDrawable(),
            isSampled = isVectorSupported,
            dataSource = DataSource.MEMORY
        )
    }

    class Factory : BufferSource.Factory<Drawable> {
        /**
         * Never returns null and never reads fetcherFactoryList.
         */
        override fun create(data: Drawable, request: RequestOptions, fetcherFactoryList: Options): BufferSource? {
            return DrawableFetcher(
                drawable = data,
                request = request
            )
        }
    }
}
