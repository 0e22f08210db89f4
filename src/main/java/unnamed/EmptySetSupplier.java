/*
 * Returns the shared immutable empty set on each get call.
 */
package unnamed;

import java.util.Collections;

public final class EmptySetSupplier implements ProvidedValue2 {

    @Override
    public final Object get() {
        return Collections.emptySet();
    }
}
