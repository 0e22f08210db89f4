/*
 * Keeps a read-only copy of a builder's class-keyed tags, so later changes to the builder do not
 * reach a TagMap already built.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TagMap {
    public final Map<Class<?>, Object> tags;

    public TagMap(Builder builder) {
        this.tags = Collections.unmodifiableMap(new HashMap(builder.tags));
    }

    public static final class Builder {
        public final HashMap tags = new HashMap();
    }
}
