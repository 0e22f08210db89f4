package unnamed;

import java.util.HashSet;

/**
 * Holds a volatile shared instance slot and a raw HashSet of items.
 */
public class SingletonSet {
    public static volatile SingletonSet instance;
    public final HashSet items = new HashSet();
}
