/*
 * Base class holding three untyped fields whose contents depend on the constructor used. One
 * constructor fills them from a DAO, a string and a list converted to a string array; the other
 * uses a supported algorithm set, a methods set and a new LinkedContainer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public abstract class JweHeaderBase {
    public final Object algorithm;
    public final Object encryption;
    public final Object values;

    public JweHeaderBase(BaseDao baseDao, String str, ArrayList arrayList) {
        this.algorithm = baseDao;
        this.encryption = str;
        this.values = new String[arrayList.size()];
        int i = 0;
        // Each element becomes its toString text and null elements stay null, so the array keeps
        // the list's size and order.
        for (Object obj : arrayList) {
            if (obj != null) {
                ((String[]) this.values)[i] = obj.toString();
            } else {
                ((String[]) this.values)[i] = null;
            }
            i++;
        }
    }

    public JweHeaderBase(Set set, Set methods) {
        this.values = new LinkedContainer();
        // Both sets are required, and the algorithm set is checked first; the algorithm set is
        // wrapped read-only, while the methods set is stored as given.
        if (set != null) {
            this.algorithm = Collections.unmodifiableSet(set);
            if (methods != null) {
                this.encryption = methods;
                return;
            }
            throw new IllegalArgumentException("The supported encryption methods must not be null");
        }
        throw new IllegalArgumentException("The supported JWE algorithm set must not be null");
    }
}
