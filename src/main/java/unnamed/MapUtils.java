/*
 * Helpers and views for building a java.util.Map on top of a backing map. CachedMap builds three
 * live views on first request and caches them: a KeySetView, an entry set the subclass supplies,
 * and a ValuesView. Each view reads and writes through its map rather than copying it. Bulk
 * operations on the views try the inherited implementation first. If that throws
 * UnsupportedOperationException, they collect the matching keys and act on them through the map's
 * key set.
 */
package unnamed;

import com.google.j2objc.annotations.Weak;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapUtils {
    private MapUtils() {
    }

    /**
     * Two maps are equal when their entry sets are equal, which by the Set contract means the same
     * key-value pairs, whatever the map class or order.
     */
    public static boolean mapEquals(Map<?, ?> map, Object obj) {
        if (map == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        return map.entrySet().equals(((Map) obj).entrySet());
    }

    /**
     * Produces {k1=v1, k2=v2} in entry-set iteration order; an empty map gives {}.
     */
    public static String mapToString(Map<?, ?> map) {
        int size = map.size();
        Preconditions2.checkNonnegative(size, "size");
        // The buffer is presized at 8 characters per entry and capped at 2^30, so a huge size
        // cannot overflow the capacity.
        StringBuilder sb = new StringBuilder((int) Math.min(((long) size) * 8, 1073741824L));
        sb.append('{');
        boolean first = true;
        for (Map.Entry entry : map.entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Key set view that answers every query through the map, so a change to either one shows in
     * the other.
     */
    public static class KeySetView<K, V> extends SetSupport.AbstractSetView<K> {
        @Weak
        public final Map<K, V> map;

        public KeySetView(Map<K, V> map2) {
            // Calling getClass acts as a null check, so a null map throws NullPointerException
            // here rather than later.
            map2.getClass();
            this.map = (Map) map2;
        }

        @Override
        public void clear() {
            this.map.clear();
        }

        @Override
        public final boolean contains(Object obj) {
            return this.map.containsKey(obj);
        }

        @Override
        public final boolean isEmpty() {
            return this.map.isEmpty();
        }

        @Override
        public Iterator<K> iterator() {
            return new KeyIterator(this.map.entrySet().iterator());
        }

        /**
         * Returns false without touching the map when the key is absent, so the result tells
         * whether a mapping was removed.
         */
        @Override
        public boolean remove(Object obj) {
            Map<K, V> map2 = this.map;
            if (!map2.containsKey(obj)) {
                return false;
            }
            map2.remove(obj);
            return true;
        }

        @Override
        public final int size() {
            return this.map.size();
        }
    }

    /**
     * Entry set view whose subclass supplies the map. Most operations cast that map to
     * MapBase.MapDelegate, so backingMap must return one.
     */
    public static abstract class EntrySetView<K, V> extends SetSupport.AbstractSetView<Map.Entry<K, V>> {
        public abstract Map<K, V> backingMap();

        @Override
        public final void clear() {
            ((MapBase.MapDelegate) backingMap()).clear();
        }

        /**
         * An entry matches when the map maps its key to an equal value.
         */
        @Override
        public boolean contains(Object obj) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Map<K, V> backingMap = backingMap();
            backingMap.getClass();
            Object value = null;
            // If the map rejects the key with ClassCastException or NullPointerException, the key
            // is treated as absent instead of the exception being passed up.
            try {
                value = ((MapBase.MapDelegate) backingMap).get(key);
            } catch (ClassCastException | NullPointerException unused) {
            }
            // A null from get is ambiguous, so containsKey settles it: the entry (k, null) matches
            // only when k is present and mapped to null.
            return Objects2.equal(value, entry.getValue()) && (value != null || ((MapBase.MapDelegate) backingMap()).containsKey(key));
        }

        @Override
        public final boolean isEmpty() {
            return backingMap().isEmpty();
        }

        /**
         * Removes the mapping by key, but only after contains confirms the key maps to an equal
         * value. An entry with a different value leaves the map unchanged.
         */
        @Override
        public boolean remove(Object obj) {
            if (!contains(obj) || !(obj instanceof Map.Entry)) {
                return false;
            }
            return backingMap().keySet().remove(((Map.Entry) obj).getKey());
        }

        /**
         * Tries the generic removal first. If that is unsupported, it removes each element in turn
         * and returns true if any removal changed the map.
         */
        @Override
        public final boolean removeAll(Collection<?> collection) {
            try {
                collection.getClass();
                return SetSupport.removeAllImpl(this, (Collection) collection);
            } catch (UnsupportedOperationException unused) {
                boolean changed = false;
                for (Object element : collection) {
                    changed |= remove(element);
                }
                return changed;
            }
        }

        /**
         * The fallback keeps the mappings whose entries appear in the collection by retaining only
         * their keys in the backing key set.
         */
        @Override
        public final boolean retainAll(Collection<?> collection) {
            try {
                collection.getClass();
                return super.retainAll(collection);
            } catch (UnsupportedOperationException unused) {
                // initial capacity large enough to hold every key without rehashing
                int capacity = collection.size();
                // For 2 elements the capacity is 3, and for 4 it is ceil(4 / 0.75) = 6. At 2^30 or
                // more it saturates at Integer.MAX_VALUE.
                if (capacity < 3) {
                    Preconditions2.checkNonnegative(capacity, "expectedSize");
                    capacity++;
                } else if (capacity < 1073741824) {
                    capacity = (int) Math.ceil(capacity / 0.75);
                } else {
                    capacity = Integer.MAX_VALUE;
                }
                HashSet keys = new HashSet(capacity);
                for (Object next : collection) {
                    if (contains(next) && (next instanceof Map.Entry)) {
                        keys.add(((Map.Entry) next).getKey());
                    }
                }
                return backingMap().keySet().retainAll(keys);
            }
        }

        /**
         * The size is read straight from the delegate map.
         */
        @Override
        public final int size() {
            return ((MapBase.MapDelegate) backingMap()).delegate.size();
        }
    }

    /**
     * AbstractMap base that creates each view on first request and returns that same instance
     * afterwards. The cache fields are transient, so views are not serialized and are built again
     * on demand.
     */
    public static abstract class CachedMap<K, V> extends AbstractMap<K, V> {
        public transient Set<Map.Entry<K, V>> entrySetCache;
        public transient Set<K> keySetCache;
        public transient ValuesView valuesCache;

        public abstract MapBase.MapDelegate.EntrySet createEntrySet();

        /**
         * Subclasses may override this to supply another key set, and keySet caches whatever it
         * returns.
         */
        public Set<K> createKeySet() {
            return new KeySetView(this);
        }

        @Override
        public final Set<Map.Entry<K, V>> entrySet() {
            Set entrySet = this.entrySetCache;
            if (entrySet != null) {
                return entrySet;
            }
            Set createdEntrySet = createEntrySet();
            this.entrySetCache = createdEntrySet;
            return createdEntrySet;
        }

        @Override
        public Set<K> keySet() {
            Set<K> set = this.keySetCache;
            if (set != null) {
                return set;
            }
            Set<K> createKeySet = createKeySet();
            this.keySetCache = createKeySet;
            return createKeySet;
        }

        @Override
        public final Collection<V> values() {
            ValuesView valuesView = this.valuesCache;
            if (valuesView != null) {
                return valuesView;
            }
            ValuesView valuesView2 = new ValuesView(this);
            this.valuesCache = valuesView2;
            return valuesView2;
        }
    }

    /**
     * Values view that reads and writes through a CachedMap; iterating it walks the map's entry
     * set and yields the values.
     */
    public static final class ValuesView<K, V> extends AbstractCollection<V> {
        @Weak
        public final CachedMap map;

        public ValuesView(CachedMap cachedMap) {
            this.map = cachedMap;
        }

        @Override
        public final void clear() {
            this.map.clear();
        }

        @Override
        public final boolean contains(Object obj) {
            return this.map.containsValue(obj);
        }

        @Override
        public final boolean isEmpty() {
            return this.map.isEmpty();
        }

        @Override
        public final Iterator<V> iterator() {
            return new ValueIterator(this.map.entrySet().iterator());
        }

        /**
         * The fallback removes only the first entry, in entry-set order, whose value equals obj,
         * even when several mappings share that value.
         */
        @Override
        public final boolean remove(Object obj) {
            try {
                return super.remove(obj);
            } catch (UnsupportedOperationException unused) {
                Map map2 = this.map;
                Iterator it = map2.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return false;
                    }
                    Map.Entry entry = (Map.Entry) it.next();
                    if (Objects2.equal(obj, entry.getValue())) {
                        map2.remove(entry.getKey());
                        return true;
                    }
                }
            }
        }

        /**
         * The fallback gathers the keys of every entry whose value is in the collection and
         * removes them through the key set. A value held by several keys therefore loses all of
         * its mappings.
         */
        @Override
        public final boolean removeAll(Collection<?> collection) {
            try {
                collection.getClass();
                return super.removeAll(collection);
            } catch (UnsupportedOperationException unused) {
                HashSet hashSet = new HashSet();
                Map map2 = this.map;
                for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                    if (collection.contains(entry.getValue())) {
                        hashSet.add(entry.getKey());
                    }
                }
                return map2.keySet().removeAll(hashSet);
            }
        }

        /**
         * The fallback keeps exactly the mappings whose values appear in the collection by
         * retaining their keys.
         */
        @Override
        public final boolean retainAll(Collection<?> collection) {
            try {
                collection.getClass();
                return super.retainAll(collection);
            } catch (UnsupportedOperationException unused) {
                HashSet hashSet = new HashSet();
                Map map2 = this.map;
                for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                    if (collection.contains(entry.getValue())) {
                        hashSet.add(entry.getKey());
                    }
                }
                return map2.keySet().retainAll(hashSet);
            }
        }

        @Override
        public final int size() {
            return this.map.size();
        }
    }
}
