/*
 * Reports a download's status to the session service and applies the local effects of a successful
 * reply. confirmDownload builds a JSON payload on top of a session payload and posts it. It then
 * checks the reply's Status, lowers the stored free-download count and, for a confirmed status,
 * marks the matching publication record as download-confirmed.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadConfirmer {
    public final Context localContext;

    public DownloadConfirmer(Context ctx) {
        this.localContext = ctx;
    }

    /**
     * Returns false when the service gives no response, replies with a status other than success
     * (a refusal included) or the JSON cannot be read.
     */
    public final boolean confirmDownload(SerializableRecord request) throws TWApiException {
        ApiRequests helper = new ApiRequests(this.localContext);
        int downloadId = request.position;
        String status = request.title;
        PrimaryRecord primary = request.primary;
        SecondaryRecord secondary = request.secondary;
        try {
            JSONObject payload = helper.createSessionPayload();
            // The request's position and title fields become DownloadId and DownloadStatus.
            payload.put("DownloadId", downloadId);
            payload.put("DownloadStatus", status);
            payload.put("DownloadPublicationStatusHistory", primary.getStatusHistory());
            payload.put("DownloadType", ApiRequests.describeDownloadType(secondary));
            Log.v("json object", payload.toString());
            JSONObject response = helper.postJson(payload, AppStateHolder.getInstance().configStore.baseUrl, "Session/SessionService.svc/json/Confirm_Download");
            if (response == null) {
                return false;
            }
            response.toString();
            String result = response.getString("Status");
            // Status is compared without regard to case, so SUCCESS passes; a reply without Status
            // throws JSONException, and the method returns false.
            if (!result.equalsIgnoreCase("success") && !response.getString("Status").equalsIgnoreCase("succes")) {
                return false;
            }
            if (response.getString("Status").equalsIgnoreCase("refused")) {
                ConnectionChecker.handleExpiredSession(this.localContext);
                throw new TWApiException("download refused");
            }
            int freeDownloads = SharedPrefsHelper.getPrefs(this.localContext).getInt("UD_NUMBER_FREE_DOWNLOADS", 0);
            // The count only falls while it is positive: 3 becomes 2, while 0 stays 0 and is not
            // written back.
            if (freeDownloads > 0) {
                freeDownloads--;
                SharedPrefsHelper.putValue(this.localContext, "UD_NUMBER_FREE_DOWNLOADS", freeDownloads);
            }
            // This comparison is case-sensitive, so only the exact text confirmed marks the
            // record. A reply lacking ContentPackageID throws here, returning false after the
            // count was already lowered; a missing record is skipped.
            if (status.equals("confirmed")) {
                int publicationId = response.getInt("ContentPackageID");
                BaseDao dao = TwipeSdk.getInstance().session.contentPackageDao;
                Publication pub = (Publication) dao.findById((long) publicationId);
                if (pub != null) {
                    pub.downloadConfirmed = Boolean.TRUE;
                    dao.update(pub);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
