/*
 * Exposes IntentSanitizer.Builder.b as a Predicate; the tested object must be a String or the cast
 * fails.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerFilter implements Predicate {
    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.b((String) obj);
    }
}
