/*
 * Three consent states: unknown, not required and required.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public enum ConsentRequirement {
    @RecentlyNonNull
    UNKNOWN,
    @RecentlyNonNull
    NOT_REQUIRED,
    @RecentlyNonNull
    REQUIRED
}
