/*
 * Reads the analytics map from the sheet's argument bundle under a fixed key; the result is null
 * when the bundle holds no such entry.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Reads the analytics data an incitement sheet is opened with from its arguments.
 */
public final class AnalyticsDataArguments {
    public static Serializable getAnalyticsData(Bundle bundle) {
        // Uses the typed getSerializable overload, which exists only on API 33 and later.
        return bundle.getSerializable("IncitementFragmentArguments.ARG_ANALYTICS_DATA", HashMap.class);
    }
}
