/*
 * Base for multimaps that keep each key's values in a set. Subclasses supply createSet, which
 * becomes the per-key collection, and the getters cast the parent's results to Set. wrapCollection
 * returns a WrappedSet view bound to this multimap and key.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class SetMultimapBase<K, V> extends MapBase<K, V> implements KeySetMultimap<K, V>
{
    @Override
    public Collection createCollection() {
        return this.createSet();
    }

    @Override
    public final Collection get(final Object key) {
        return (Set) super.get((K) key);
    }

    @Override
    public final Collection entries() {
        return (Set) super.entries();
    }

    public SetMultimapBase(final Map map) {
        super(map);
    }

    @Override
    public final Collection<V> wrapCollection(final K key, final Collection<V> collection) {
        return new MapBase.WrappedSet(this, key, (Set) collection);
    }

    public final Set<V> getSet(final K key) {
        return (Set) super.get(key);
    }

    public abstract ValueSet createSet();
}
