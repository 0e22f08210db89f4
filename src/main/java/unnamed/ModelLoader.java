/*
 * Declares how a model becomes loadable data: handles says whether a loader accepts a model, and
 * buildLoadData bundles a source key with the fetcher that retrieves it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
  final class LoadData<Data> {
    public final CacheKey sourceKey;

    public final List<CacheKey> alternateKeys;

    public final DataFetcher<Data> fetcher;

    public LoadData(@NonNull CacheKey sourceKey, @NonNull DataFetcher<Data> fetcher) {
      // This constructor always leaves alternateKeys as the immutable empty list.
      List<CacheKey> alternateKeys = Collections.emptyList();
      Preconditions2.checkNotNull(sourceKey, "Argument must not be null");
      this.sourceKey = sourceKey;
      Preconditions2.checkNotNull(alternateKeys, "Argument must not be null");
      this.alternateKeys = alternateKeys;
      Preconditions2.checkNotNull(fetcher, "Argument must not be null");
      this.fetcher = fetcher;
    }

    /**
     * Throwing null raises NullPointerException, so no instance can be built through this
     * constructor.
     */
    public LoadData() {
      throw null;
    }
  }

  /**
   * The annotation allows a null result, so callers must handle one.
   */
  @Nullable
  LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
									  @NonNull DecodeOptions2 options);

  boolean handles(@NonNull Model model);
}
