/*
 * Holds one untyped ConcurrentHashMap shared process-wide through a static field; the class cannot
 * be instantiated.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    private CacheHolder() {
    }
}
