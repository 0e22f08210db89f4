/*
 * Predicate that casts its argument to String and returns IntentSanitizer.Builder.k of it; a
 * non-string argument throws ClassCastException.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.k((String) obj);
    }
}
