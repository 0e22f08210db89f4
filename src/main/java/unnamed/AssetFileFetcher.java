/*
 * Base for fetchers that open one asset path through an AssetManager. loadData opens it with the
 * subclass's openData, keeps the result in data and reports it to the callback. cleanup later
 * passes that same object to closeData.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

public abstract class AssetFileFetcher<T> implements ResourceFetcher<T> {
    public T data;
    public final AssetManager assetManager;
    public final String path;

    @Override
    public final void cleanup() {
        // Closes only what loadData stored, so nothing is closed if opening failed or never ran.
        // An IOException on close is swallowed.
        T data = this.data;
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException e) {
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(@NonNull LoadPriority priority, @NonNull ResourceFetcher.Callback<? super T> callback) {
        try {
            this.data = openData(assetManager, path);
            callback.onDataReady(data);
        } catch (IOException e) {
            if (Log.isLoggable("AssetPathFetcher", 3)) {
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    @NonNull
    public final GlideDataSource getDataSource() {
        // Assets are packed inside the app package, so the source is reported as local.
        return GlideDataSource.LOCAL;
    }

    public abstract void closeData(T obj) throws IOException;

    public abstract T openData(AssetManager assetManager, String str) throws IOException;

    public AssetFileFetcher(AssetManager assetManager, String path) {
        this.assetManager = assetManager;
        this.path = path;
    }
}
