/*
 * Creates a new, empty ConcurrentHashMap on each call to create.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class MapFactory implements ObjectFactory<Object> {

    @Override
    public final Object create() {

        return new ConcurrentHashMap<>();
    }

}
