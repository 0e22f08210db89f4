package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new disk cache whose directory CacheDirectoryProvider resolves from a fixed
 * folder name.
 */
public final class DiskCacheSupplier implements Function0 {
    @Override
    public final Object invoke() {
        ImageDiskCache.Builder builder = new ImageDiskCache.Builder();
        builder.directory = CacheDirectoryProvider.INSTANCE.resolve("coil3_disk_cache");
        return builder.build();
    }
}
