/*
 * Callback interface for image load outcomes. onResourceReady gets the resource, the model and the
 * data source and returns a boolean; onLoadFailed gets the optional error and the target.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

public interface ImageLoadListener<R> {
    boolean onResourceReady(
            @NonNull Object resource,
            @NonNull Object model,
            @NonNull GlideDataSource dataSource);

    void onLoadFailed(
            @Nullable GlideException e,
            @NonNull RequestTarget target);
}
