/*
 * Opens a server session and stores what the server returns. openSession gathers the app version,
 * OS version, Android ID, screen size, stored user id and device details. It posts them as JSON to
 * the OpenSession endpoint under the configured API URL and passes the reply to
 * handleSessionResponse. That method copies session, user, credit, update, URL, product and
 * publication data into shared preferences. It also calls storeFrontList, which replaces the
 * stored image/front content items and clears the front-list image cache when the server's list
 * differs. A JSONException while reading the reply is rethrown as TWApiException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.old.api.model.TWChannelProduct;
import com.ixtazo.twipe_sdk.old.api.model.TWChannelProducts;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionOpener {

    /**
     * Used for package info, preferences, resources and the base storage directory lookup.
     */
    public final Context context;

    public SessionOpener(Context context) {
        this.context = context;
    }

    /**
     * Replaces the stored front list, meaning the content items whose ContentType is image/front,
     * with the given array. Empty input returns at once, so an empty array never wipes the stored
     * list. Ids are compared position by position in query order, so the same ids in another order
     * count as a change. Example: stored [11, 12] and incoming [11, 13] have equal size but differ
     * at index 1, so the rows are replaced; incoming [11, 12] leaves rows and cache untouched.
     */
    public final void storeFrontList(JSONArray contentItems) {
        if (contentItems.length() == 0) return;
        ContentItemDao contentItemDao = TwipeSdk.getInstance().session.contentItemDao;


        QueryBuilder query = new QueryBuilder<>(contentItemDao);
        query.where(ContentItemDao.Properties.ContentType.eq("image/front"));

        List<ContentItemRecord> currentFrontList = query.list();

        // The stored front list is replaced only when its size or any of its ids differ
        boolean frontListChanged = contentItems.length() != currentFrontList.size();
        if (!frontListChanged) {
            for (int i = 0; i < contentItems.length(); i++) {
                try {
                    if (contentItems.getJSONObject(i).getInt("ContentItemId") != currentFrontList.get(i).contentItemId) {
                        frontListChanged = true;
                        break;
                    }
                } catch (JSONException e) {
                    // An entry whose ContentItemId cannot be read is logged and treated as
                    // matching, so on its own it never triggers a replacement.
                    e.printStackTrace();
                }
            }
        }
        if (!frontListChanged) return;

        // Old rows are deleted one at a time here, outside the transaction that later inserts the
        // new ones.
        try {
            for (ContentItemRecord item : currentFrontList) {
                contentItemDao.delete(item);
            }
        } catch (SQLiteException e) {
            new TWApiException(e.getMessage());
        }
        File cacheDir = StorageDirectories.getBaseDirectory(context);
        File frontListImageCache = new File(cacheDir, "FrontListImageCache");

        // The FrontListImageCache folder under the base storage directory is removed along with
        // the rows; a TWApiException from the delete is logged and the save still goes ahead.
        try {
            ConnectivityHelper.deleteFile(frontListImageCache);
        } catch (TWApiException e1) {
            e1.printStackTrace();
        }

        // FrontListSaveTask performs the inserts inside the session's runInTx, deleting any row
        // that still carries the same id first.
        TwipeSdk.getInstance().session.runInTx(new FrontListSaveTask(contentItems, contentItemDao));
    }


    /**
     * Returns the result of handleSessionResponse, or false when the package info lookup or
     * building the request JSON throws. A TWApiException raised while parsing the reply reaches
     * the caller.
     */
    public final boolean openSession() throws TWApiException {

        JSONObject jsonPostData = new JSONObject();

        try {
            ApiRequests apiRequests = new ApiRequests(context);
            final String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            final String osVersion = Build.VERSION.RELEASE;
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Screen size stays 0x0 if reading it throws; each dimension calls updateScreenSize
            // only while it is still 0. Example: width 1080 and height 2340 give ScreenSize
            // "1080x2340".
            int screenWidth = 0, screenHeight = 0;

            try {
                TwipeSdk sdk = TwipeSdk.getInstance();
                if (sdk.screenWidth == 0) {
                    sdk.updateScreenSize();
                }
                screenWidth = sdk.screenWidth;
                sdk = TwipeSdk.getInstance();
                if (sdk.screenHeight == 0) {
                    sdk.updateScreenSize();
                }
                screenHeight = sdk.screenHeight;
            } catch (Exception e) {
                // Ignore
            }

            jsonPostData.put("Version", versionName);
            jsonPostData.put("OsVersion", osVersion);
            // Defaults to 0 when UD_USER_ID is absent; handleSessionResponse later passes the
            // server's UserId to SharedPrefsHelper.putInt with this same key.
            jsonPostData.put("UserId", SharedPrefsHelper.getPrefs(context).getInt("UD_USER_ID", 0));
            jsonPostData.put("DeviceReference", androidId);
            jsonPostData.put("Device", ConnectivityHelper.sdkName(context));
            jsonPostData.put("ScreenSize", screenWidth + "x" + screenHeight);
            jsonPostData.put("UserAgent", Build.MANUFACTURER + " " + Build.MODEL);
            jsonPostData.put("Brand", Build.MANUFACTURER);
            jsonPostData.put("Model", Build.MODEL);
            // ApplicationName joins the configured brand with a fixed kit suffix.
            jsonPostData.put("ApplicationName", AppStateHolder.getInstance().configStore.brand + "_TWReplicaKit_4.5.1");
            jsonPostData.put("ConfigurationType", "Production");

            // postJson gets the body, the configured API URL and the OpenSession path as separate
            // arguments; its reply goes straight to handleSessionResponse.
            JSONObject jsonResponse = apiRequests.postJson(jsonPostData,
                    AppStateHolder.getInstance().configStore.apiUrl,
                    "Session/SessionService.svc/json/OpenSession");

            return handleSessionResponse(jsonResponse);

        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true for a null reply and after storing a successful one, and false when ReturnCode
     * holds any non-null value. Success also needs the AppData, SessionInfo, AppConfigData,
     * UserData and ProductData objects, plus every other key read with a get method. A missing key
     * or wrong type throws JSONException, which the outer catch logs and rethrows as
     * TWApiException.
     */
    public final boolean handleSessionResponse(JSONObject data) throws TWApiException {
        final Context context = this.context;

        if (data == null) {
            return true;
        }

        try {
            // ReturnCode must be present and equal to JSON null; a missing key throws here and so
            // ends in TWApiException.
            if (data.get("ReturnCode") != JSONObject.NULL) {
                return false;
            } else {
                JSONObject appData = data.getJSONObject("AppData");
                JSONObject sessionInfo = data.getJSONObject("SessionInfo");
                JSONObject appConfigData = data.getJSONObject("AppConfigData");

                JSONObject userData = data.getJSONObject("UserData");

                JSONObject productData = data.getJSONObject("ProductData");

                String SupportedProducts = null;
                String SupportedNumeo = null;
                String GtmTag = null;

                // Only the UserProfiles entry of UserData is read. The Values of profiles keyed
                // SupportedProducts, SupportedNumeo and GtmTag are kept; a later profile with the
                // same key overwrites an earlier one, and an absent key leaves null.
                Iterator<?> keys = userData.keys();

                while (keys.hasNext()) {
                    String key = keys.next().toString();

                    if (key.equals("UserProfiles")) {
                        JSONArray userProfiles = userData.getJSONArray(key);

                        for (int i = 0; i < userProfiles.length(); i++) {
                            JSONObject profile = userProfiles.getJSONObject(i);

                            if ("Regio".equals(profile.getString("Key"))) {
                                profile.getString("Value");
                            }
                            if ("SupportedProducts".equals(profile.getString("Key"))) {
                                SupportedProducts = profile.getString("Value");
                            }
                            if ("SupportedNumeo".equals(profile.getString("Key"))) {
                                SupportedNumeo = profile.getString("Value");
                            }
                            if ("GtmTag".equals(profile.getString("Key"))) {
                                GtmTag = profile.getString("Value");
                            }
                        }
                    }
                }

                // ErTag stays empty when the key is absent or JSON null.
                String erTag = "";
                if (appConfigData.has("ErTag")) {
                    if (!appConfigData.isNull("ErTag"))
                        erTag = appConfigData.getString("ErTag");
                }

                // UD_ERTAG is rewritten only when SharedPrefsHelper.getString returns a non-null
                // value that differs from the new tag ignoring case.
                String currentErTag = SharedPrefsHelper.getString(context, "UD_ERTAG");
                if (currentErTag != null && !currentErTag.toLowerCase().equalsIgnoreCase(erTag)) {
                    SharedPrefsHelper.putValue(context, "UD_ERTAG", erTag);
                }

                JSONObject defaultUrls = appConfigData.getJSONObject("DefaultUrls");
                if (defaultUrls != null) {

                    String apiUrl = defaultUrls.getString("ApiUrl");
                    String currentApiUrl = AppStateHolder.getInstance().configStore.apiUrl;
                    // A non-empty ApiUrl that differs from the current configStore value ignoring
                    // case is saved as UD_APIURL; this method does not change configStore.apiUrl
                    // itself.
                    if (apiUrl != null && apiUrl.length() > 0 && !apiUrl.toLowerCase().equalsIgnoreCase(currentApiUrl)) {
                        SharedPrefsHelper.putValue(context, "UD_APIURL", apiUrl);
                    }


                    String freeContentBucketUrl = defaultUrls.getString("FreeContentBucketUrl");
                    // An empty FreeContentBucketUrl falls back to the free_content_bucket_url
                    // string resource, so UD_FREECONTENTBUCKETURL is written whichever branch
                    // runs.
                    if (freeContentBucketUrl == null || freeContentBucketUrl.isEmpty()) {
                        SharedPrefsHelper.putValue(context, "UD_FREECONTENTBUCKETURL", context.getResources().getString(R.string.free_content_bucket_url));
                    } else {
                        SharedPrefsHelper.putValue(context, "UD_FREECONTENTBUCKETURL", freeContentBucketUrl);
                    }
                }

                int sessionId = sessionInfo.getInt("SessionId");
                int userId = sessionInfo.getInt("UserId");
                boolean technical = userData.getBoolean("Technical");
                boolean preview = userData.getBoolean("Preview");

                JSONArray userCredits = userData.getJSONArray("UserCredits");

                // Credits are picked by CreditTypeId: type 1 sets the free download count and type
                // 2 the credit count. Other types are ignored, a repeated type keeps its last
                // entry, and a missing type leaves 0. Example: entries (1,3), (2,10), (2,4) give 3
                // free downloads and 4 credits.
                int numberOfFreeDownloads = 0;
                int numberOfCredits = 0;
                for (int i = 0; i < userCredits.length(); i++) {
                    JSONObject jsonCredit = userCredits.getJSONObject(i);
                    int creditTypeId = jsonCredit.getInt("CreditTypeId");
                    int credits = jsonCredit.getInt("Credits");

                    switch (creditTypeId) {
                        case 1:
                            numberOfFreeDownloads = credits;
                            break;
                        case 2:
                            numberOfCredits = credits;
                            break;
                    }
                }

                boolean forceUpdate = appData.getBoolean("ForceUpdate");
                boolean askForUpdate = appData.getBoolean("AskForUpdate");

                // communication / alert message
                JSONArray communication = appData.getJSONArray("Communication");
                JSONObject item0;
                // Only the Text of the first Communication entry is stored as
                // opensession_service_alert; an empty array leaves any earlier alert in place.
                if (communication != null && communication.length() > 0) {
                    item0 = communication.getJSONObject(0);
                    if (item0 != null) {
                        String message = item0.getString("Text");
                        SharedPrefsHelper.putValue(context, "opensession_service_alert", message);
                    }
                }

                JSONArray channelSubscriptionProducts = productData.getJSONArray("ChannelSubscriptionProducts");
                if (channelSubscriptionProducts != null) {
                    // A JSONException while building the product list is caught here, so the
                    // products are not saved but the rest of the reply is still stored.
                    try {
                        Gson gson = new Gson();
                        TWChannelProducts subscriptionProducts = new TWChannelProducts();
                        ArrayList<TWChannelProduct> channelProducts = new ArrayList<>();
                        for (int i = 0; i < channelSubscriptionProducts.length(); i++) {
                            // By operator precedence the test reads (has ChannelId and it equals
                            // "2") or has no ChannelId. The kept products are wrapped in
                            // TWChannelProducts and saved as Gson JSON under channelProducts.
                            if (channelSubscriptionProducts.getJSONObject(i).has("ChannelId") && channelSubscriptionProducts.getJSONObject(i).getString("ChannelId").equals("2") || !channelSubscriptionProducts.getJSONObject(i).has("ChannelId"))
                                channelProducts.add(new TWChannelProduct(channelSubscriptionProducts.getJSONObject(i)));
                        }
                        subscriptionProducts.setChannelProducts(channelProducts);
                        SharedPrefsHelper.putValue(context, "channelProducts", gson.toJson(subscriptionProducts));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                JSONArray publicationTitles = appConfigData.getJSONArray("PublicationTitles");


                if (publicationTitles.length() > 0) {
                    JSONObject publicationTitle;

                    publicationTitle = publicationTitles.getJSONObject(0);

                    JSONObject lastContentPackage = publicationTitle.getJSONObject("LastContentPackage");

                    // Only the first publication title supplies the front list passed to
                    // storeFrontList.
                    if (!lastContentPackage.isNull("FrontList") && lastContentPackage.get("FrontList") != null) {
                        JSONArray contentItems = lastContentPackage.getJSONObject("FrontList").getJSONArray("ContentItems");
                        if (contentItems != null && contentItems.length() > 0) {
                            storeFrontList(contentItems);
                        }
                    }

                    // Each publication title then stores values from its last content package
                    // under keys ending in its DownloadToken: package id, thumbnail id, first
                    // publication id and publish time.
                    for (int i = 0; i < publicationTitles.length(); i++) {

                        publicationTitle = publicationTitles.getJSONObject(i);

                        lastContentPackage = publicationTitle.getJSONObject("LastContentPackage");
                        String downloadToken = publicationTitle.getString("DownloadToken");
                        Class lastContentPackageClass = lastContentPackage.getClass();
                        if (lastContentPackageClass.equals(JSONObject.class)) {
                            int contentPackageId = lastContentPackage.getInt("ContentPackageId");
                            // A content package id of 0 is not stored.
                            if (contentPackageId != 0) {
                                SharedPrefsHelper.putValue(context, "FrontListCPIDForDToken" + downloadToken, contentPackageId);
                            }

                            int thumbnailId = lastContentPackage.getInt("ThumbnailId");
                            if (contentPackageId != 0) {
                                SharedPrefsHelper.putValue(context, "FrontListThumbIDForDToken" + downloadToken, thumbnailId);
                            }

                            if (!lastContentPackage.isNull("FrontList")) {
                                JSONObject frontList = lastContentPackage.getJSONObject("FrontList");
                                if (frontList != null) {
                                    JSONArray publications = frontList.getJSONArray("Publications");

                                    int PublicationId = 0;
                                    // PublicationId comes from the first Publications entry and is
                                    // stored only when non-zero.
                                    if (publications != null && publications.length() > 0) {
                                        JSONObject item00 = publications.getJSONObject(0);
                                        PublicationId = item00.getInt("PublicationId");
                                    }

                                    if (PublicationId != 0) {
                                        SharedPrefsHelper.putValue(context, "FrontListPBIDForDToken" + downloadToken, PublicationId);
                                    }
                                }
                            }

                            if (!lastContentPackage.isNull("PublishTime")) {
                                // Characters 6 through 18, thirteen in all, are parsed as epoch
                                // milliseconds; the six leading characters and anything after the
                                // digits are dropped. A shorter string or a non-numeric slice
                                // throws a runtime exception that the JSONException catch does not
                                // handle.
                                long PublicationTime = Long.valueOf(lastContentPackage.getString("PublishTime").substring(6, 19));
                                Date publicationDate = new Date(PublicationTime);
                                SharedPrefsHelper.putValue(context, "FrontListPBDateForDToken" + downloadToken, publicationDate.getTime());
                            }

                        }
                    }
                }


                // These user, session, credit and update values are written only after every key
                // above was read. If parsing fails midway, earlier writes such as the ER tag,
                // URLs, alert, products and front-list keys may already have been made.
                SharedPrefsHelper.putInt(context.getApplicationContext(), userId, "UD_USER_ID");
                SharedPrefsHelper.putInt(context.getApplicationContext(), sessionId, "UD_SESSION_ID");
                SharedPrefsHelper.putValue(context.getApplicationContext(), "UD_USER_TECHNICAL", technical);
                SharedPrefsHelper.putValue(context.getApplicationContext(), "UD_USER_PREVIEW", preview);


                SharedPrefsHelper.putInt(context.getApplicationContext(), numberOfFreeDownloads, "UD_NUMBER_FREE_DOWNLOADS");
                SharedPrefsHelper.putInt(context.getApplicationContext(), numberOfCredits, "UD_NUMBER_CREDITS");

                SharedPrefsHelper.putValue(context.getApplicationContext(), "UD_FORCE_UPDATE", forceUpdate);
                SharedPrefsHelper.putValue(context.getApplicationContext(), "UD_SUGGEST_UPDATE", askForUpdate);

                final Date currentTime = new Date();
                // The session update time goes to the separate ds-prefs file, mode 0 being
                // MODE_PRIVATE, and commit writes it synchronously.
                SharedPreferences.Editor editor = context.getSharedPreferences("ds-prefs", 0).edit();
                editor.putLong("LastSessionUpdate", currentTime.getTime());
                editor.commit();

                // The profile values are written as collected, null when UserProfiles lacked the
                // key.
                SharedPrefsHelper.putValue(context.getApplicationContext(), "SupportedProducts", SupportedProducts);
                SharedPrefsHelper.putValue(context.getApplicationContext(), "SupportedNumeo", SupportedNumeo);
                SharedPrefsHelper.putValue(context.getApplicationContext(), "GtmTag", GtmTag);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            throw new TWApiException(e.getMessage());
        }

        return true;
    }
}
