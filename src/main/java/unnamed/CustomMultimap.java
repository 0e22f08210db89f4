/*
 * Multimap backed by the map inherited as f, whose key-set and map views follow the backing map's
 * ordering kind; i() returns the list held by cachedCollections.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class CustomMultimap<K, V> extends U<K, V> {

    public transient n90.a cachedCollections;

    @Override
    public final Set<K> j() {
        Map<K, Collection<V>> localObject = this.f;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap,
        // so the reverse order would never reach Y.e; the same holds in e().
        return localObject instanceof NavigableMap ? new Y.e(this, (NavigableMap) localObject)
                : localObject instanceof SortedMap ? new Y.h(this, (SortedMap) localObject) : new Y.c(localObject);
    }

    @Override
    public final Map<K, Collection<V>> e() {
        Map<K, Collection<V>> localObject = this.f;
        return localObject instanceof NavigableMap ? new Y.d(this, (NavigableMap) localObject)
                : localObject instanceof SortedMap ? new Y.g(this, (SortedMap) localObject) : new Y.a(localObject);
    }

    @Override
    public final List<V> i() {
        return (List) this.cachedCollections.get();
    }

    public CustomMultimap(Map map) {
        super(map);
    }
}
