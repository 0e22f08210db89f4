/*
 * Serves two roles from the same module and encoder fields. As a result encoder it always reports
 * the transformed strategy. It unwraps a bitmap drawable, pairs the bitmap with the module as
 * recycler, and lets the encoder field write it to the file. As a factory, kind 1 builds a pager
 * configuration from the editorial module and a tracking configuration. Any other kind builds a
 * stream loader factory from the embedded-content module and a file store, and both results are
 * checked for null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

import java.io.File;

public final class ModuleDrawableEncoder
        implements ResultEncoder, Factory {
    @NonNull
    @Override
    public EncodingStrategy getEncodeStrategy(@NonNull LoadOptions options) {
        return EncodingStrategy.TRANSFORMED;
    }

    @Override
    public boolean encode(@NonNull Object data, @NonNull File file, @NonNull LoadOptions options) {
        // Data must be a Sizeable wrapping a BitmapDrawable; anything else throws
        // ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) ((Sizeable) data).get()).getBitmap();
        return ((BitmapFileEncoder) this.encoder).encode(new PooledBitmap((BitmapRecycler) this.module, bitmap), file, options);
    }

    @Override
    public Object get() {
        // This path also casts the encoder field: kind 1 needs a tracking configuration provider,
        // and every other kind needs a file store provider.
        switch (kind) {
            case 1:
                TrackingConfiguration trackingConfiguration = (TrackingConfiguration) ((TrackingConfigurationProvider) this.encoder).get();
                PagerConfiguration pagerConfiguration = ((CriEditorialModule) this.module).provideTrackingConfiguration(trackingConfiguration);
                ProvisionChecks.checkNotNull(pagerConfiguration);
                return pagerConfiguration;
            default:
                FileStore fileStore = (FileStore) ((FileStoreProvider) this.encoder).get();
                StreamLoaderFactory namedFileManager = ((EmbeddedContentModule) this.module).provideNamedFileManager(fileStore);
                ProvisionChecks.checkNotNull(namedFileManager);
                return namedFileManager;
        }
    }

    public final Object module;
    public final Object encoder;
    public final int kind;

    public ModuleDrawableEncoder(int kind, Object module, Object encoder) {
        this.kind = kind;
        this.module = module;
        this.encoder = encoder;
    }
}
