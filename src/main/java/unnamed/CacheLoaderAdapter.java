/*
 * Specializes the cache builder base for Object keys and values.
 */
package unnamed;

public final class CacheLoaderAdapter extends AbstractCacheBase.CacheBuilderBase<Object, Object> {
    public CacheLoaderAdapter(AbstractCacheBase.CacheConfig cacheConfig) {
    }
}
