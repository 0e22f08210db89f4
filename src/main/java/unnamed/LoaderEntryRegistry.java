/*
 * Registry of model-to-data loader entries that builds ResourceLoader instances on demand. build
 * and getLoaders walk the entries in list order and build a loader from each matching factory.
 * While a factory runs, its entry is marked in activeEntries, so a factory that asks this registry
 * for loaders does not reach itself again. build merges several matches into a
 * CompositeResourceLoader and returns a single match directly. It falls back to the empty loader
 * only when a skipped in-progress entry explains the miss. build, getLoaders and getDataClasses
 * are synchronized on the registry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;

public final class LoaderEntryRegistry {
    public final EmptyFactory emptyFactory;

    public static final EmptyModelLoader EMPTY_LOADER = new EmptyModelLoader();
    public static final EmptyFactory EMPTY_FACTORY = new EmptyFactory();
    /**
     * Entries whose factory is running right now. Nested lookups skip them.
     */
    public final HashSet<ModelLoaderEntry<?, ?>> activeEntries = new HashSet<>();
    public final ArrayList<ModelLoaderEntry<?, ?>> entries = new ArrayList<>();
    public final ObjectPools.ListPool listPool;

    /**
     * Handles no model and builds no load data. build returns it when the only candidates were in
     * progress.
     */
    public static class EmptyModelLoader implements ResourceLoader<Object, Object> {
        @Override
        @Nullable
        public final ResourceLoader.LoadInfo<Object> buildLoadData(@NonNull Object obj, int i, int i2, @NonNull DecodeOptions2 j) {
            return null;
        }

        @Override
        public final boolean handles(@NonNull Object obj) {
            return false;
        }
    }

    public static final class ModelLoaderEntry<Model, Data> {
        public final ResourceLoaderFactory<? extends Model, ? extends Data> factory;
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;

        public ModelLoaderEntry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ResourceLoaderFactory<? extends Model, ? extends Data> factory) {
            super();
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    public static class EmptyFactory {

        public EmptyFactory() {
            super();
        }

    }

    public LoaderEntryRegistry(@NonNull ObjectPools.ListPool pool) {
        super();
        EmptyFactory factory = EMPTY_FACTORY;
        this.listPool = pool;
        this.emptyFactory = factory;
    }

    @NonNull
    public final <Model, Data> ResourceLoader<Model, Data> buildLoader(@NonNull ModelLoaderEntry<?, ?> entry) {
        ResourceLoader<Model, Data> loader = (ResourceLoader<Model, Data>) entry.factory.build(this);
        Validation.checkNotNull(loader, "Argument must not be null");
        return loader;
    }

    @NonNull
    public final synchronized <Model, Data> ResourceLoader<Model, Data> build(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            ArrayList<ResourceLoader<Model, Data>> loaders = new ArrayList<>();
            boolean cycleFound = false;
            for (ModelLoaderEntry<?, ?> entry : entries) {
                if (activeEntries.contains(entry)) {
                    cycleFound = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    activeEntries.add(entry);
                    loaders.add(buildLoader(entry));
                    // The mark is removed right after building, so the entry can match again in a
                    // later call. If buildLoader throws, the catch clears the whole set instead.
                    activeEntries.remove(entry);
                }
            }
            if (loaders.size() > 1) {
                EmptyFactory factory = emptyFactory;
                ObjectPools.ListPool pool = listPool;
                // getClass only dereferences the factory. The composite is built directly from the
                // collected loaders and the pool.
                factory.getClass();
                return new CompositeResourceLoader<>(loaders, pool);
            } else if (loaders.size() == 1) {
                ResourceLoader<Model, Data> loader = (ResourceLoader<Model, Data>) loaders.get(0);
                return loader;
            } else if (cycleFound) {
                return (ResourceLoader<Model, Data>) EMPTY_LOADER;
            } else {
                // Reached only when no entry matched and none was skipped.
                throw new Registry.NoModelLoaderAvailableException("Failed to find any ModelLoaders for model: " + modelClass
                        + " and data: " + dataClass);
            }
        } catch (Throwable th) {
            // Any failure, including one thrown by a factory, clears the in-progress marks, so
            // later calls do not see stale cycles before the error is rethrown.
            activeEntries.clear();
            throw th;
        }
    }

    @NonNull
    public final synchronized ArrayList getLoaders(@NonNull Class modelClass) {
        try {
            ArrayList l = new ArrayList();
            for (ModelLoaderEntry<?, ?> entry : this.entries) {
                // Unlike build, in-progress entries are quietly left out and only the model class
                // is matched, so loaders for every data type of that model are included.
                if (!this.activeEntries.contains(entry)) {
                    if (entry.modelClass.isAssignableFrom(modelClass)) {
                        this.activeEntries.add(entry);
                        ResourceLoader buildLoader = this.buildLoader(entry);
                        this.activeEntries.remove(entry);
                        l.add(buildLoader);
                    }
                }
            }
            return l;
        } catch (Throwable th) {
            activeEntries.clear();
            throw th;
        }
    }

    @NonNull
    public final synchronized ArrayList getDataClasses(@NonNull Class modelClass) {
        ArrayList lclass = new ArrayList<>();
        for (ModelLoaderEntry<?, ?> entry : entries) {
            // Each data class is listed once, in registration order, because the contains check
            // keeps duplicates out.
            if (!lclass.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                lclass.add(entry.dataClass);
            }
        }
        return lclass;
    }
}
