/*
 * Adapter factory that hands out one preconfigured adapter for plain java.util.Date and returns
 * null for everything else.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Set;

public final class DateAdapterFactory implements JsonValueAdapter.Factory {
    public final JsonValueAdapter dateAdapter;

    public DateAdapterFactory(JsonValueAdapter jsonAdapter) {
        this.dateAdapter = jsonAdapter;
    }

    @Override
    public final JsonValueAdapter<?> create(Type type, Set<? extends Annotation> set, AdapterRegistry registry) {
        // The adapter is returned only when no annotations are present and the type equals
        // Date.class. An annotated Date, a Date subclass or any other type yields null.
        if (set.isEmpty()) {
            Set<Annotation> noAnnotations = AdapterUtil.NO_ANNOTATIONS;
            if (TypeChecks.typesEqual(Date.class, type)) {
                return this.dateAdapter;
            }
        }
        return null;
    }
}
