/*
 * Consumer that casts each accepted object to String and passes it to IntentSanitizer.a.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class SanitizeStringConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        IntentSanitizer.a((String) obj);
    }
}
