/*
 * Callback bound to one LoadRequest and one load attempt, and it acts only while that attempt is
 * still the request's current one. Failures go to the dispatcher's onFailure. Loaded data is
 * either parked on the request with a switch to the source service, when the cache strategy allows
 * caching its source, or handed straight to onDataFetched.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FetchCallback implements ResourceFetcher.Callback<Object> {
    public final ResourceLoader.LoadInfo callback;
    public final LoadRequest source;

    @Override
    public final void onLoadFailed(@NonNull Exception error) {
        // The identity check ignores results from an attempt that has since been replaced or
        // cleared.
        if (this.source.currentCallback != null && this.source.currentCallback == this.callback) {
            LoadRequest request = this.source;
            RequestDispatcher dispatcher = request.dispatcher;
            RequestKey key = request.key;
            ResourceLoader.LoadInfo<?> loadData = this.callback;
            ResourceFetcher fetcher = loadData.fetcher;
            dispatcher.onFailure(key, error, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public final void onDataReady(@Nullable Object data) {
        LoadRequest owner = this.source;
        ResourceLoader.LoadInfo expected = this.callback;
        if (owner.currentCallback != null && owner.currentCallback == expected) {
            LoadRequest request = this.source;
            ResourceLoader.LoadInfo<?> loadData = this.callback;
            CacheStrategy strategy = request.options.strategy;
            // Null data is never parked, so it always takes the direct onDataFetched path below.
            if (data != null && strategy.isDataCacheable(loadData.fetcher.getDataSource())) {
                request.data = data;
                request.dispatcher.switchToSourceService(RequestDispatcher.Event.SWITCH_TO_SOURCE_SERVICE);
            } else {
                RequestDispatcher dispatcher = request.dispatcher;
                // The attempt's source key is passed along with the request's own key.
                CacheKey priorityKey = loadData.sourceKey;
                ResourceFetcher fetcher = loadData.fetcher;
                dispatcher.onDataFetched(priorityKey, data, fetcher, fetcher.getDataSource(), request.key);
            }
        }
    }

    public FetchCallback(final LoadRequest request, final ResourceLoader.LoadInfo loadData) {
        super();
        this.source = request;
        this.callback = loadData;
    }
}
