// Stand-in for the replica reader SDK's notice of the replica API's answer to a download request.
package unnamed;

import android.content.Context;

/**
 * The replica API accepted or refused a download request (DownloadRequester): written to the SDK's log.
 */
public final class DownloadEvents {

    private DownloadEvents() {
    }

    public static void onAccepted(Context context) {
        ConnectivityHelper.log(context, "download accepted", DownloadEvents.class, "onAccepted");
    }

    public static void onRefused(Context context) {
        ConnectivityHelper.log(context, "download refused", DownloadEvents.class, "onRefused");
    }
}
