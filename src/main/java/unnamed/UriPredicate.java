/*
 * Predicate holding a string fixed at construction; test casts its argument to a Uri and returns
 * IntentSanitizer.Builder.d for that Uri and the string.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
    public final String scheme;

    public UriPredicate(String str) {
        this.scheme = str;
    }

    @Override
    public final boolean test(Object obj) {
        String str = this.scheme;
        return IntentSanitizer.Builder.d((Uri) obj, str);
    }
}
