/*
 * Progress callback that reports an open-newspaper event when a job finishes. It reads the session
 * and user ids from shared preferences, records the value, builds a request with the app version
 * and a UTC timestamp, and enqueues it asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class OpenNewspaperReporter implements ProgressCallback {
    public final Context context;

    public OpenNewspaperReporter(Context appContext) {
        this.context = appContext;
    }

    @Override
    public final void onFinish(long ignored, long value) {
        try {
            // Only the second argument is used, narrowed to int; any exception, including the
            // error for an uninitialized API, is printed and swallowed.
            reportOpenNewspaper((int) value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportOpenNewspaper(int i) {
        Context context = this.context;
        int sessionId = SharedPrefsHelper.getInt(context, "UD_SESSION_ID");
        // Defaults to 0 when no user id has been stored.
        int userId = SharedPrefsHelper.getPrefs(context).getInt("UD_USER_ID", 0);
        PublicationDates.record(i);
        TwipeApi instance = TwipeApi.instance;
        if (instance == null) {
            throw new IllegalStateException("TwipeApi has not been initialized yet. Please call init() first.");
        }
        OpenNewspaperRequest request = new OpenNewspaperRequest();
        request.sessionId = sessionId;
        request.userId = userId;
        try {
            Context appContext = TwipeSdk.getInstance().context;
            // If the lookup fails, the version stays unset and the request is still sent.
            request.version = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Produces ISO-8601 UTC text with milliseconds and a literal Z.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        request.timestamp = dateFormat.format(new Date());
        instance.api.reportOpenNewspaper(request).enqueue(new ReportCallback());
    }
}
