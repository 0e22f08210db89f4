/*
 * Reads the StreamFilter stored under the parsing-filter key, or null if absent.
 */
package unnamed;

import android.os.Bundle;

import fr.torralio.foundation.filters.StreamFilter;

public final class ParsingFilterArgs {
    public static Object getParsingFilter(Bundle bundle) {
        return bundle.getParcelable("editorial.parsing_filter", StreamFilter.class);
    }
}
