/*
 * Holds a tag set that is always empty and cannot be modified.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public class StringSetHolder {
    public final Set<String> tags;

    public StringSetHolder() {
        this.tags = Collections.emptySet();
    }
}
