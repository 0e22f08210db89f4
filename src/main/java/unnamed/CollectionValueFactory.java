/*
 * Supplies the collection type for the base adapter: each call to newCollection returns a fresh,
 * empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionValueFactory extends CollectionValueAdapter<Collection<Object>, Object> {
    public CollectionValueFactory(ElementAdapter elementAdapter) {
        super(elementAdapter);
    }

    @Override
    public final Collection<Object> newCollection() {
        return new ArrayList<>();
    }
}
