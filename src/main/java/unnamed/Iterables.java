package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class Iterables {
    private Iterables() {}

    /**
     * Returns the last element of {@code iterable}.
     *
     * @param iterable the iterable to consider
     * @return the last element of the iterable
     * @throws NoSuchElementException if the iterable is empty
     */
    public static <T> T getLast(Iterable<T> iterable) {
        // Lists are read by index. The explicit empty check throws the same exception as the
        // iterator path.
        if (iterable instanceof List) {
            List<T> list = (List<T>) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return (T) ListItems.fromEnd(1, list);
        }
        // For an empty non-list iterable, the first next() throws NoSuchElementException, which is
        // the documented behaviour. Otherwise it walks to the last element.
        Iterator<T> iterator = iterable.iterator();
        while (true) {
            T current = iterator.next();
            if (!iterator.hasNext()) {
                return current;
            }
        }
    }

    /**
     * Returns the last element of {@code iterable}, or {@code null} if the iterable is empty.
     *
     * @param iterable the iterable to consider
     * @return the last element of {@code iterable} or {@code null}
     * @throws NullPointerException if the iterable is null
     */
    public static Object getLastOrNull(Iterable iterable) {
        // Collections report emptiness without iterating. Non-list collections still walk the
        // iterator below.
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            if (collection.isEmpty()) {
                return null;
            }
            if (iterable instanceof List) {
                List list = (List) iterable;
                return ListItems.fromEnd(1, list);
            }
        }

        Iterator iterator = iterable.iterator();
        // Reached only by iterables that are not collections, which may turn out empty only here.
        if (!iterator.hasNext()) {
            return null;
        }

        Object current;
        do {
            current = iterator.next();
        } while (iterator.hasNext());

        return current;
    }

    /**
     * Expects 0 <= start <= end <= size. The tail pass touches only indices above end, so the
     * range indices stay valid for the second loop.
     */
    public static <T> void removeIfInRange(
            List<T> list, ElementFilter<? super T> predicate, int start, int end) {

        // Removes matching elements after end, then every element in [start, end).
        for (int i = list.size() - 1; i > end; i--) {
            if (predicate.apply(list.get(i))) {
                list.remove(i);
            }
        }
        // Descending order keeps the unvisited lower indices from shifting. start equal to end
        // removes nothing.
        for (int i = end - 1; i >= start; i--) {
            list.remove(i);
        }
    }
}
