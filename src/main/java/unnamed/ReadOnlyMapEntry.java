package unnamed;

import java.io.Serializable;

/**
 * Immutable map entry: the key and value are fixed at construction, and setValue always throws
 * UnsupportedOperationException.
 */
public final class ReadOnlyMapEntry<K, V> extends BaseMapEntry<K, V> implements Serializable {

    /**
     * Being final, neither the key nor the value can change; actually serializing the entry also
     * requires both to be Serializable.
     */
    public final K key;

    public final V value;

    public ReadOnlyMapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final K getKey() {
        return key;
    }

    @Override
    public final V getValue() {
        return value;
    }

    @Override
    public final V setValue(V v) {
        throw new UnsupportedOperationException();
    }
}
