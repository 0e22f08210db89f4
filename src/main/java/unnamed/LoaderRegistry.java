/*
 * Pairs a ModelLoaderRegistry built from the given pool with an empty RegistryEntries, whose
 * HashMap holds loader entries and whose nested LoaderList wraps a list of model loaders.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

public final class LoaderRegistry {

    @NonNull
    public final ModelLoaderRegistry factory;

    @NonNull
    public final RegistryEntries entries;

    public LoaderRegistry(@NonNull Pools.Pool exceptionCatchingExecutor) {
        this.factory = new ModelLoaderRegistry(exceptionCatchingExecutor);
        this.entries = new RegistryEntries();
    }

    public static class RegistryEntries {

        @NonNull
        public final HashMap loaders;

        public static final class LoaderList<Model> {

            @NonNull
            public final List<ModelLoader<Model, ?>> loaders;

            /**
             * Keeps the caller's list itself rather than a copy, so later changes to that list
             * show through.
             */
            public LoaderList(@NonNull List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }

        public RegistryEntries() {
            this.loaders = new HashMap();
        }
    }
}
