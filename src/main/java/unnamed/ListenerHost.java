/*
 * Lets callers start and stop listening to a page source; both calls take a listener marked
 * non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

/** A page source that tells listeners when a page's files arrive. */
public interface ListenerHost {
    void addListener(@NonNull ItemListener listener);

    void removeListener(@NonNull ItemListener listener);
}
