/*
 * Builds requests to a content API and sends them through RequestBuilder. The requests carry the
 * app's version name and the session and user ids held in shared preferences. The constructor
 * fills the stored API base URL "UD_APIURL" from the config store only when none is saved yet.
 * fetchContentPackagePublications packs values into URL path segments and expects XML back;
 * postJson sends a JSON body and expects JSON. createSessionPayload gathers the session fields
 * into one JSON object. Package lookup, entity and JSON failures are rethrown as TWApiException
 * carrying the original message.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final public class ApiRequests {
    public final Context context;

    public ApiRequests(final Context context) {
        this.context = context;

        //set default api url
        if (SharedPrefsHelper.getString(context, "UD_APIURL") == null){
            SharedPrefsHelper.putValue(context, "UD_APIURL", AppStateHolder.getInstance().configStore.apiUrl);
        }

        //get advertise livenews url
        String advertiseLivenewsUrl = context.getResources().getString(R.string.advertise_livenews_url);
    }

    /**
     * Foreground maps to "Manual" and both background kinds map to "Automatic". Any other constant
     * falls to the default and throws AssertionError, and a null argument fails in the enum switch
     * itself.
     */
    public static String describeDownloadType(final SecondaryRecord secondaryRecord) {
        switch (secondaryRecord) {
            case FOREGROUND:
                return "Manual";

            case BACKGROUND:
            case CLIENT_MANAGED_BACKGROUND:
                return "Automatic";

            default:
                throw new AssertionError("Unsupported download type");
        }
    }

    /**
     * Appends Version, SessionId and UserId to the caller's own list, so they are always the last
     * three segments and the list is changed for the caller. Only values reach the URL, never
     * names. Example: values "fr" and "12", version name V, session 5 and user 7 give a path
     * ending "GetContentPackagePublications/fr/12/V/5/7".
     */
    public final XmlElement fetchContentPackagePublications(final String baseUrl, final ArrayList params) throws TWApiException {
        final Context context = this.context;
        String url = StorageKeys.concat(baseUrl, "GetContentPackagePublications/");

        try {
            // Version name of this app's own installed package; a lookup failure becomes
            // TWApiException.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            params.add(new BasicNameValuePair("Version", versionName));
        }
        catch(PackageManager.NameNotFoundException e) {
            throw new TWApiException(e.getMessage());
        }

        params.add(new BasicNameValuePair("SessionId", String.valueOf(SharedPrefsHelper.getInt(context, "UD_SESSION_ID"))));
        params.add(new BasicNameValuePair("UserId", String.valueOf(SharedPrefsHelper.getInt(context, "UD_USER_ID"))));

        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(url);

        // parameter values become slash-separated path segments
        for(int i = 0; i < params.size(); i++) {
            urlBuilder.append(((NameValuePair)params.get(i)).getValue());
            // The slash goes only between values, so the URL has no trailing slash after the last
            // segment.
            if(i != params.size() - 1) {
                urlBuilder.append("/");
            }
        }

        // Passes no parameter map, because all values are already in the URL.
        return new RequestBuilder<>(this.context, XmlElement.class, "application/xml", urlBuilder.toString(), null).execute();
    }

    /**
     * Serialises the body as a UTF-8 StringEntity under the params key "%entity". Any exception
     * while building it becomes TWApiException, and the URL is baseUrl joined with endpoint.
     */
    public final JSONObject postJson(final JSONObject body, final String baseUrl, final String endpoint) throws TWApiException {
        HashMap params = new HashMap();

        try {
            params.put("%entity", new StringEntity(body.toString(), "UTF-8"));
        } catch (Exception e) {
            throw new TWApiException(e.getMessage());
        }

        Object defaults = RequestBuilder.defaults;
        String url = StorageKeys.concat(baseUrl, endpoint);
        return new RequestBuilder<>(this.context, JSONObject.class, "application/json", url, params).execute();
    }

    /**
     * The package lookup runs first, so if it fails no payload is returned. The result has five
     * fields: SessionId and UserId from preferences, DownloadToken from getConfigKey, Version, and
     * Device from ConnectivityHelper.sdkName.
     */
    public final JSONObject createSessionPayload() throws TWApiException {
        final Context context = this.context;
        JSONObject payload = new JSONObject();
        
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            payload.put("SessionId", SharedPrefsHelper.getInt(context, "UD_SESSION_ID"));
            payload.put("UserId", SharedPrefsHelper.getInt(context, "UD_USER_ID"));
            payload.put("DownloadToken", SharedPrefsHelper.getConfigKey());
            payload.put("Version", packageInfo.versionName);
            payload.put("Device", ConnectivityHelper.sdkName(context));
            return payload;
        } catch(JSONException e) {
            throw new TWApiException(e.getMessage());
        } catch(PackageManager.NameNotFoundException e) {
            throw new TWApiException(e.getMessage());
        }
    }
}
