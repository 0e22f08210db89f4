/*
 * Contract with a tag, a size, a size-based T factory and an index lookup.
 */
package unnamed;

public interface TaggedArrayCreator<T> {
    String getTag();

    T newArray(int size);

    int getSize();

    int indexOf(T tag);
}
