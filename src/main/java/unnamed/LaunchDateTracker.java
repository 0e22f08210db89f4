/*
 * Serves two callback roles through one owner object, choosing its meaning by role. As a
 * launch-settings callback it treats owner as a SettingsReader and logs the whole days since the
 * stored first-launch date. As a Task completion listener it treats owner as a
 * TaskHolder.TaskCompletionHolder and completes its source with null. Each role casts owner, so
 * using the role that does not match owner's type throws ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Pair;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final /* synthetic */ class LaunchDateTracker implements SettingsReader.LaunchSettingsCallback, OnCompleteListener {
    public final /* synthetic */ Object owner;

    @Override
    public final void addDaysSinceFirstLaunch(SharedPreferences sharedPreferences, SharedPreferences.Editor editor, EventLogger eventLogger) throws ParseException {
        SettingsReader reader = (SettingsReader) owner;
        Date firstLaunchDate;
        String dateFirstLaunch = sharedPreferences.getString("PAFirstLaunchDate", "");
        // Logging is skipped when DateUtils.isNullOrEmpty accepts the stored value (the default is
        // an empty string) or when parse gives null; an unparsable date throws ParseException to
        // the caller.
        if(!DateUtils.isNullOrEmpty(dateFirstLaunch) && (firstLaunchDate = reader.dateFormat.parse(dateFirstLaunch)) != null) {
            // The difference is absolute and truncated to whole days, so a first-launch date 36
            // hours away in either direction logs 1.
            eventLogger.storeProperties(editor, AnalyticsEvents.EventCategory.LIFECYCLE, new Pair[]{new Pair("PADaysSinceFirstLaunch", (int)TimeUnit.DAYS.convert(Math.abs(DateUtils.currentTimeMillis() - firstLaunchDate.getTime()), TimeUnit.MILLISECONDS))});
        }
    }

    public LaunchDateTracker(Object object) {
        owner = object;
    }

    @Override
    public final void onComplete(Task task) {
        ((TaskHolder.TaskCompletionHolder) owner).taskCompletionSource.trySetResult(null);

    }

}
