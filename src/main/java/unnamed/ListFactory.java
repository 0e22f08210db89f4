/*
 * Supplier whose every get call returns a new, separate empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public class ListFactory implements InstanceSupplier<Object> {
    @Override
    public final Object get() {
        return new ArrayList<>();
    }
}
