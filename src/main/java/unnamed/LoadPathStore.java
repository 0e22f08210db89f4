/*
 * Holds a cache of ResourcePath objects keyed by ClassTripleKey, an AtomicReference holding one
 * ClassTripleKey, and a shared placeholder path.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathStore {
    /**
     * The placeholder uses Object for every class and has one decode step with an empty decoder
     * list.
     */
    public static final ResourcePath<?, ?, ?> emptyPath =
            new ResourcePath<>(Object.class, Object.class, Object.class,
                    Collections.singletonList(
                            new DecodeStep<>(Object.class, Object.class, Object.class, Collections.emptyList(), new ThrowableListPool<>(), null)),
                    null);
    public final AtomicReference<ClassTripleKey> currentKey = new AtomicReference<>();
    public final ArrayMap<ClassTripleKey, ResourcePath<?, ?, ?>> cache = new ArrayMap();

    public LoadPathStore() {
        super();
    }
}
