/*
 * Gathers iterator helpers and three small iterator types: addAll drains an iterator into a
 * collection, contains scans a MappingIterator up to the first match, and nextOrDefault takes one
 * element or a fallback string. EmptyIterator never yields, SingleValueIterator yields its held
 * element once, and ArrayBackedList reads straight from its array.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Static helpers for collections and iterators.
 */
public final class ImmutableSetBuilder {
    private ImmutableSetBuilder() {
    }

    public static <T> boolean addAll(Collection<T> c, Iterator<? extends T> iterator) {
        Collection<T> collection = c;
        Iterator<? extends T> iterator1 = iterator;
        boolean modified = false;
        // The getClass calls make a null collection or iterator throw NullPointerException before
        // any element is consumed.
        collection.getClass();
        iterator1.getClass();
        while (iterator1.hasNext()) {
            // OR-accumulating returns true if any add changed the collection; for example, adding
            // 1 then 1 to an empty set gives true then false, so the result is true.
            modified |= collection.add(iterator1.next());
        }
        return modified;
    }

    public static boolean contains(MappingIterator mappingIterator, Object o) {
        MappingIterator iterator = mappingIterator;
        // The loop checks hasNext on the underlying source but reads through the MappingIterator's
        // own next, and the scan stops at the first match, leaving the rest unread.
        Iterator<?> it = iterator.source;
        if (o == null) {
            while (it.hasNext()) {
                if (iterator.next() == null) {
                    return true;
                }
            }
        } else {
            while (it.hasNext()) {
                if (o.equals(iterator.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    public enum EmptyIterator implements Iterator<Object> {
        INSTANCE;

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            Preconditions3.checkState(false, "no calls to next() since the last call to remove()");
        }
    }

    public static Object nextOrDefault(Iterator<?> iterator, String defaultValue) {
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    public static final class SingleValueIterator<T> extends UnmodifiableIterator<T> {

        public static final Object SENTINEL = new Object();

        // Either a real element or SENTINEL.
        public Object next;

        @Override
        public final boolean hasNext() {
            // A held element counts as present until next swaps in SENTINEL, so a held null is
            // still returned once.
            return next != SENTINEL;
        }

        @Override
        public final T next() {
            Object result = next;
            if (result == SENTINEL) {
                throw new NoSuchElementException();
            }
            next = SENTINEL;
            return (T) result;
        }
    }

    public static final class ArrayBackedList<T> extends IndexedListIterator<T> {

        public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0]);

        public final T[] elements;

        public ArrayBackedList(Object[] elements) {
            super(elements.length, 0);
            this.elements = (T[]) elements;
        }

        @Override
        public final T get(int index) {
            return elements[index];
        }

    }
}
