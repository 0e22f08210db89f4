/*
 * Walks an indexed sequence in both directions with a cursor that sits between elements, in the
 * range 0 to size. Subclasses supply get, and the cursor chooses which index is fetched.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends BaseListIterator<E> {
    public int position;
    public final int size;

    public abstract E get(int index);

    public IndexedListIterator(int size, int position) {
        // The start position may equal size, which places the cursor after the last element.
        Preconditions3.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            int index = this.position;
            this.position = index + 1;
            return get(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            // Steps back before fetching, so with size 3 and position 3 this returns get(2) and
            // leaves position at 2.
            int index = this.position - 1;
            this.position = index;
            return get(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
