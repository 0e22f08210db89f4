/*
 * Skeletal multimap that caches lazily built views of its entries, its values and its map form;
 * subclasses supply each view through the create methods. Queries, equals, hashCode and toString
 * all go through map(), so two multimaps are equal when their key-to-collection maps are equal.
 * put and putAllFromList add to the collection returned by get(key), so a write reaches the
 * multimap only if get returns a collection backed by it. The inner views wrap a MapBase: they
 * iterate it, read its totalSize and forward clear to it.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MultimapBase<K, V> implements MultiValueMap<K, V> {
    /**
     * Each cache is filled on first request and reused afterwards; being transient, the caches are
     * left out of serialization.
     */
    public transient Collection<Map.Entry<K, V>> entriesCache;
    public transient Set<K> keySetCache;
    public transient Collection<V> valuesCache;
    public transient Map<K, Collection<V>> asMapCache;

    @Override
    public Collection<Map.Entry<K, V>> entries() {
        Collection<Map.Entry<K, V>> entries = this.entriesCache;
        if (entries != null) {
            return entries;
        }
        // createEntries is called only while the cache field is null, normally once per instance.
        Collection<Map.Entry<K, V>> collectionCreateEntries = createEntries();
        this.entriesCache = collectionCreateEntries;
        return collectionCreateEntries;
    }

    @Override
    public Map<K, Collection<V>> map() {
        Map<K, Collection<V>> map = this.asMapCache;
        if (map != null) {
            return map;
        }
        Map<K, Collection<V>> mapCreateAsMap = createAsMap();
        this.asMapCache = mapCreateAsMap;
        return mapCreateAsMap;
    }

    public final boolean containsEntry(Object key, Object value) {
        Collection collection = (Collection) map().get(key);
        // A missing key yields false rather than a null dereference.
        return collection != null && collection.contains(value);
    }

    /**
     * Walks every key's collection in turn, stopping at the first match, so a miss costs a scan of
     * all values.
     */
    public boolean containsValue(Object value) {
        Iterator it = map().values().iterator();
        while (it.hasNext()) {
            if (((Collection) it.next()).contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any MultiValueMap implementation can equal this one when its map view is equal.
        if (object instanceof MultiValueMap) {
            return map().equals(((MultiValueMap) object).map());
        }
        return false;
    }

    public final void putAllFromList(String key, ArrayList stringList) {
        // An empty list returns before get is called, so an empty list has no effect on the key.
        if (stringList.isEmpty()) {
            return;
        }
        get((K) key).addAll(stringList);
    }

    @Override
    public final int hashCode() {
        return map().hashCode();
    }

    @Override
    public boolean put(K key, V value) {
        // Returns whatever the backing collection's add returns; for example, a set-backed
        // collection gives false when it already holds the value.
        return get(key).add(value);
    }

    @Override
    public boolean remove(Object key, Object value) {
        Collection collection = (Collection) map().get(key);
        // A missing key gives false; otherwise Collection.remove drops one occurrence of the
        // value.
        return collection != null && collection.remove(value);
    }

    @Override
    public final String toString() {
        return map().toString();
    }

    @Override
    public Collection<V> values() {
        Collection<V> values = this.valuesCache;
        if (values != null) {
            return values;
        }
        // createValues runs only while valuesCache is null; later calls return the same view.
        Collection<V> collectionCreateValues = createValues();
        this.valuesCache = collectionCreateValues;
        return collectionCreateValues;
    }

    /**
     * The accessors invoke these three factories only when the matching cache field is null.
     */
    public abstract Map<K, Collection<V>> createAsMap();

    public abstract Collection<Map.Entry<K, V>> createEntries();

    public abstract Collection<V> createValues();

    /**
     * Entry collection over a MapBase. Iteration uses an EntryIterator on that MapBase, and
     * multimap() hands the same MapBase back to the inherited EntriesCollection logic.
     */
    public class MapEntriesView extends EntriesCollection<K, V> {
        public final MapBase multimap;

        public MapEntriesView(MapBase mapBase) {
            this.multimap = mapBase;
        }

        @Override
        public final MultimapBase multimap() {
            return this.multimap;
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            MapBase mapBase = this.multimap;
            return new EntryIterator(mapBase);
        }
    }

    /**
     * Values view whose membership test and clear forward to the MapBase and whose iterator is a
     * SecondArgSelector over it.
     */
    public final class ValuesView extends AbstractCollection<V> {
        public final MapBase multimap;

        public ValuesView(MapBase mapBase) {
            this.multimap = mapBase;
        }

        @Override
        public final void clear() {
            this.multimap.clear();
        }

        @Override
        public final boolean contains(Object obj) {
            return this.multimap.containsValue(obj);
        }

        @Override
        public final Iterator<V> iterator() {
            MapBase mapBase = this.multimap;
            return new SecondArgSelector(mapBase);
        }

        @Override
        public final int size() {
            // Size comes from the MapBase's totalSize counter rather than from a count over its
            // collections.
            return this.multimap.totalSize;
        }
    }

    /**
     * Set-typed form of the entry view, whose equality and hash follow the Sets helpers instead of
     * object identity.
     */
    public final class EntrySetView extends MultimapBase<K, V>.MapEntriesView implements Set<Map.Entry<K, V>> {
        public EntrySetView(MapBase mapBase) {
            super(mapBase);
        }

        @Override
        public final boolean equals(Object object) {
            return Sets.equalsImpl(this, object);
        }

        @Override
        public final int hashCode() {
            return Sets.hashCodeImpl(this);
        }
    }
}
