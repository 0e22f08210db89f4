/*
 * Base for analytics events: subclasses supply a name and a string-to-string parameter map, and
 * the final toString prints both after the subclass's simple name.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public abstract class AnalyticsEvent4 {
    @NonNull
    public abstract String getEventName();

    @NonNull
    public abstract Map<String, String> getEventParameters();

    public static final class DateFormats {
        /**
         * Eight-digit year, month, day pattern; Locale.US keeps the digits ASCII.
         */
        public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    @Override
    @NonNull
    public final String toString() {
        return getClass().getSimpleName() + "(eventName=" + getEventName() + ", eventParameters = " + getEventParameters() + ')';
    }
}
