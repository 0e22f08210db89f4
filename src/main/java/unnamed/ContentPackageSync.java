/*
 * Keeps the local content package table in step with the list returned by the data service.
 * fetchContentPackageList builds the GetContentPackageList URL from the stored config, user id and
 * download token, runs the request and passes the JSON array to syncContentPackages. That method
 * first runs a ContentPackageFilter transaction over the packages already stored for the token. It
 * then updates or inserts one Publication per JSON entry, filling it through
 * populateContentPackage. Last, it records the sync time in shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteConstraintException;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentPackageSync {
    public final Context context;

    public ContentPackageSync(final Context context) {
        this.context = context;
    }

    /**
     * Copies one JSON package into a Publication. ThumbnailId is optional and is applied only when
     * present and not JSON null. Every other key is read with getString or getJSONArray, so a
     * missing key throws JSONException to the caller. version is reset to "1" on every call.
     */
    public static void populateContentPackage(Publication contentPackage, JSONObject eachPackage) throws JSONException {
        if (eachPackage.has("ThumbnailId") && !eachPackage.isNull("ThumbnailId")) {
            contentPackage.thumbnailPublicationPageID = Integer.valueOf(eachPackage.getString("ThumbnailId"));
        }
        contentPackage.version = "1";
        contentPackage.contentPackageName = eachPackage.getString("ContentPackageName");
        contentPackage.contentPackageFormat = eachPackage.getString("ContentPackageFormat");
        contentPackage.contentPackageStatus = eachPackage.getString("Status");
        JSONArray storeProducts = eachPackage.getJSONArray("StoreProducts");
        // Only products with Channel 2 set the product reference and price. If several match, the
        // last one wins; if none match, those fields keep their earlier values.
        for (int j = 0; j < storeProducts.length(); j++) {
            JSONObject productObject = storeProducts.getJSONObject(j);
            if (productObject.getInt("Channel") == 2) {
                contentPackage.contentPackageiTunesID = productObject.getString("ProductReference");
                contentPackage.contentPackagePrice = productObject.getString("Price");
            }
        }
        String publicationDate = eachPackage.getString("PublicationDate");
        String expirationDate = eachPackage.getString("ContentPackageExpirationDate");
        // The pattern has no zone, so SimpleDateFormat reads both dates in the device's default
        // time zone.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            contentPackage.contentPackagePublicationDate = inputFormat.parse(publicationDate);
            contentPackage.contentPackageExpirationDate = inputFormat.parse(expirationDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null array skips all database work but still records the update timestamp below.
     */
    public final void syncContentPackages(JSONArray contentPackageJsonArray, String downloadToken) throws TWApiException, JSONException {
        ContentPackageDao contentPackageDao = TwipeSdk.getInstance().session.contentPackageDao;
        if (contentPackageJsonArray != null) {
            ContentPackageDao contentPackageDao2 = TwipeSdk.getInstance().session.contentPackageDao;
            // Loads the packages already stored for this token, newest publication date first, to
            // feed the filter.
            QueryBuilder queryBuilder = new QueryBuilder<>(contentPackageDao2);
            queryBuilder.where(ContentPackageDao.Properties.DownloadToken.eq(downloadToken));
            queryBuilder.orderBy(" DESC", ContentPackageDao.Properties.ContentPackagePublicationDate);
            ArrayList contentPackageList = queryBuilder.list();
            ContentPackageFilter filter = new ContentPackageFilter(contentPackageList, contentPackageDao);
            // The filter runs in its own session transaction before any entry from the new array
            // is written.
            TwipeSdk.getInstance().session.runInTx(filter);
            for (int i = 0; i < contentPackageJsonArray.length(); i++) {
                JSONObject eachPackage = contentPackageJsonArray.getJSONObject(i);
                // A non-numeric id throws NumberFormatException here, before the try block, so it
                // is not turned into a TWApiException.
                Long contentPackageIdLong = Long.valueOf(eachPackage.getString("ContentPackageId"));
                long contentPackageId = contentPackageIdLong;
                try {
                    // An existing row is updated in place and keeps its progress, local folder and
                    // downloaded flag; only the JSON-derived fields and the token change.
                    if (contentPackageDao.load(contentPackageIdLong) != null) {
                        Publication contentPackage = (Publication) contentPackageDao.load(contentPackageIdLong);
                        populateContentPackage(contentPackage, eachPackage);
                        contentPackage.downloadToken = downloadToken;
                        contentPackageDao.update(contentPackage);
                        contentPackage.toString();
                    } else {
                        // A new row starts with progress 0, no local folder and downloaded set to
                        // FALSE, keyed by the parsed id.
                        Publication contentPackage = new Publication(0);
                        contentPackage.progress = 0;
                        contentPackage.localFolder = null;
                        contentPackage.contentPackageID = contentPackageId;
                        populateContentPackage(contentPackage, eachPackage);
                        contentPackage.downloadToken = downloadToken;
                        contentPackage.contentPackageDownloaded = Boolean.FALSE;
                        contentPackageDao.insert(contentPackage);
                        contentPackage.toString();
                    }
                } catch (IllegalArgumentException exception) {
                    throw new TWApiException(exception.getMessage());
                } catch (SQLiteConstraintException constraintException) {
                    throw new TWApiException(constraintException.getMessage());
                }
            }
        }
        Date date = new Date();
        SharedPreferences.Editor editPrefs = SharedPrefsHelper.getPrefs(context).edit();
        // Stores the current time in epoch milliseconds; commit writes the preferences
        // synchronously.
        editPrefs.putLong("LastContentPackageUpdate", date.getTime());
        editPrefs.commit();
    }

    /**
     * Returns true only when the request and the sync both finish. A JSONException is printed and
     * yields false; a missing config throws TWApiException instead.
     */
    public final boolean fetchContentPackageList(String downloadToken) throws TWApiException {
        boolean result = false;
        ReplicaApiConfig config = AppStateHolder.getInstance().configStore;
        if (config != null) {
            int userId;
            String replicaApiConfiguration;
            String applicationId;
            int applicationInt = config.applicationId;
            Context context = this.context;
            try {
                userId = SharedPrefsHelper.getInt(context.getApplicationContext(), "UD_USER_ID");
                applicationId = AppStateHolder.getInstance().configStore.baseUrl;
                // The base URL is concatenated directly, so it must already end with a separator.
                // For example, token abc, user 42 and application 7 give base +
                // Data/DataService.svc/GetContentPackageList/abc/42/7.
                replicaApiConfiguration = applicationId + "Data/DataService.svc/GetContentPackageList/" + downloadToken + "/" + userId + "/" + applicationInt;
                // Writes the base URL under UD_APIURL only when no value is stored yet, leaving an
                // existing value untouched.
                if (SharedPrefsHelper.getPrefs(context).getString("UD_APIURL", null) == null) {
                    SharedPrefsHelper.putValue(context, "UD_APIURL", AppStateHolder.getInstance().configStore.baseUrl);
                }
                context.getResources().getString(R.string.advertise_livenews_url);
                RequestBuilder networkCallbackDataTask = new RequestBuilder<>(context, JSONArray.class, null, replicaApiConfiguration, null);
                // The result is cast to JSONArray. A null result reaches syncContentPackages,
                // which then only records the timestamp.
                JSONArray jSONArray = (JSONArray) networkCallbackDataTask.execute();
                syncContentPackages(jSONArray, downloadToken);
                result = true;
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else {
            throw new TWApiException("ReplicaApiConfiguration is null. Make sure the Replica SDK is initialised first");
        }
        return result;
    }
}
