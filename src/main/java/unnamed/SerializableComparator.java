/*
 * Serializable comparator wrapper that hands compare, equals, hashCode and toString to a
 * SortOrder, so two wrappers are equal exactly when their delegates are.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableComparator<T> extends BaseComparator<T> implements Serializable {
    public final SortOrder delegate;

    public SerializableComparator(SortOrder delegate) {
        this.delegate = delegate;
    }

    @Override
    public int compare(T t1, T t2) {
        return this.delegate.compare(t1, t2);
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only another SerializableComparator can match; a bare SortOrder equal to the delegate
        // still compares unequal.
        if (object instanceof SerializableComparator) {
            return this.delegate.equals(((SerializableComparator) object).delegate);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return this.delegate.toString();
    }
}
