/*
 * Keys hash by XORing their high and low halves into chained buckets. put replaces an existing
 * value or prepends a new entry, and the table doubles once size exceeds threshold.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Hash table keyed by long values whose chained entries hold weak references.
 */
public final class WeakLongCache<T> {
    public int size;
    public int capacity = 16;
    /**
     * threshold stays at capacity * 4 / 3, so 16 buckets allow 21 entries before doubling, more
     * than one per bucket on average.
     */
    public int threshold = 21;
    public Entry<T>[] buckets = new Entry[16];

    public static final class Entry<T> {
        public final long key;
        public WeakReference value;
        public Entry<T> next;

        public Entry(long key, WeakReference value, Entry next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    public final T get(long key) {
        // Example: key 0x100000005 folds to 1 ^ 5 = 4, which is masked non-negative and lands in
        // bucket 4 of 16; a found entry whose referent was collected returns null.
        int hash = (((int) (key >>> 32) ^ (int) key) & 0x7FFFFFFF) % capacity;
        for (Entry<T> e = buckets[hash]; e != null; e = e.next)
            if (e.key == key) return (T) e.value.get();
        return null;
    }

    public final void put(long key, WeakReference value) {
        int hash = (((int) (key >>> 32) ^ (int) key) & 0x7FFFFFFF) % capacity;
        Entry<T> head = buckets[hash];

        for (Entry<T> e = head; e != null; e = e.next) {
            if (e.key == key) {
                e.value = value;
                return;
            }
        }

        // New entries go at the chain head; duplicates were handled above, so size counts distinct
        // keys.
        buckets[hash] = new Entry<>(key, value, head);

        if (++size > threshold) resize(capacity * 2);
    }

    public final void resize(int newCapacity) {
        Entry<T>[] newBuckets = new Entry[newCapacity];
        Entry<T> next;

        int oldCapacity = buckets.length;
        for (int i = 0; i < oldCapacity; i++) {
            for (Entry<T> e = buckets[i]; e != null; e = next) {
                long key = e.key;

                // Each entry is rehashed against newCapacity and prepended to its new chain, so
                // chain order can reverse.
                int hash = (((int) (key >>> 32) ^ (int) key) & 0x7FFFFFFF) % newCapacity;
                next = e.next;
                e.next = newBuckets[hash];
                newBuckets[hash] = e;
            }
        }
        buckets = newBuckets;
        capacity = newCapacity;
        threshold = newCapacity * 4 / 3;
    }
}
