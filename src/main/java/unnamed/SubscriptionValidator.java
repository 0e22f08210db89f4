/*
 * Calls the session service's subscription endpoints with a Context held in target, and also works
 * as a factory that yields a CappingListener when target is a FakeModule. Each network method
 * builds a JSON payload and posts it through ApiRequests to configStore.baseUrl plus a fixed path.
 * A Status of success or succes, in any case, counts as success and the subscription data is
 * stored. Any other status throws TWApiException built from StatusMessage, and a null response
 * returns silently.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.evdarix.courrierinternationallemag.di.module.FakeModule;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionValidator implements Factory {

    /**
     * Must be a Context for the subscription calls and a FakeModule for get; the wrong type throws
     * ClassCastException at the cast.
     */
    public final Object target;

    public SubscriptionValidator(Object target) {
        this.target = target;
    }

    /**
     * Revalidates the subscription id already stored in login_prefs, creating a new ApiRequests
     * for this one call.
     */
    public void validateSubscription() throws TWApiException {

        final Context context = (Context) target;
        final ApiRequests apiRequests = new ApiRequests(context);
        try {
            // createSessionPayload supplies the base fields; the stored id and the fixed type
            // GOOGLE are added to them.
            JSONObject validatePayload = apiRequests.createSessionPayload();
            SharedPreferences pref = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE);
            // If no id was ever saved, the default 0 is sent.
            validatePayload.put("SubscriptionId", pref.getInt("SubscriptionID", 0));
            validatePayload.put("SubscriptionType", "GOOGLE");
            validatePayload.toString();
            JSONObject responseDataObject = apiRequests.postJson(validatePayload, AppStateHolder.getInstance().configStore.baseUrl, "Session/SessionService.svc/json/Validate_Subscription");
            Objects.toString(responseDataObject);
            if (responseDataObject != null) {
                // Both spellings are accepted, so either one leads to the success branch.
                if (responseDataObject.getString("Status").equalsIgnoreCase("success") || responseDataObject.getString("Status").equalsIgnoreCase("succes")) {
                    int subscriptionId = responseDataObject.getInt("SubscriptionID");
                    String subscriptionType = responseDataObject.getString("SubscriptionType");
                    SharedPreferences pref1 = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putInt("SubscriptionID", subscriptionId);
                    editor.putString("SubscriptionType", subscriptionType);
                    editor.putBoolean("LoggedIn", true);
                    // commit writes synchronously, so the new id, type and LoggedIn flag are
                    // visible to the next read of login_prefs.
                    editor.commit();
                } else {
                    String statusMessage = responseDataObject.getString("StatusMessage");
                    // A StatusMessage equal to E21, in any case, triggers handleExpiredSession
                    // before the exception is thrown.
                    if (statusMessage != null && statusMessage.equalsIgnoreCase("E21")) {
                        ConnectionChecker.handleExpiredSession(context);
                    }
                    // The message joins the two fields, for example "E21 - error".
                    throw new TWApiException(responseDataObject.getString("StatusMessage") + " - " + responseDataObject.getString("Status"));
                }
            }
        } catch (JSONException e) {
            // A missing key such as Status or SubscriptionID raises JSONException, which is only
            // printed; the caller sees a normal return.
            e.printStackTrace();
        }

    }

    /**
     * Exchanges a subscription token for a stored subscription. It sends the stored session and
     * user ids, the download token, the configured subscription type, the app version and a device
     * name.
     */
    public void validateSubscriptionToken (String subscriptionToken, String authenticationProvider) throws TWApiException {

        final Context context = (Context) target;
        final ApiRequests apiRequests = new ApiRequests(context);
        try {
            // If the package lookup fails, the version stays empty and the request is still sent.
            String master_version = "";
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                master_version = pInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject payload = new JSONObject();
            payload.put("SubscriptionToken", subscriptionToken);

            // Both ids default to 0 when nothing has been stored.
            payload.put("SessionId", SharedPrefsHelper.getPrefs(context).getInt("UD_SESSION_ID", 0));
            payload.put("UserId", SharedPrefsHelper.getPrefs(context).getInt("UD_USER_ID", 0));
            payload.put("DownloadToken", SharedPrefsHelper.getConfigKey());
            payload.put("SubscriptionType", AppStateHolder.getInstance().configStore.subscriptionType);
            payload.put("Version", master_version);
            payload.put("Device", ConnectivityHelper.sdkName(context));
            JSONObject responseDataObject = apiRequests.postJson(payload, AppStateHolder.getInstance().configStore.baseUrl, "Session/SessionService.svc/json/ValidateSubscriptionToken");
            Objects.toString(responseDataObject);
            if (responseDataObject != null) {
                if (responseDataObject.getString("Status").equalsIgnoreCase("success") || responseDataObject.getString("Status").equalsIgnoreCase("succes")) {

                    int subscriptionId = responseDataObject.getInt("SubscriptionID");
                    // isNull catches both a JSON null and a missing name, so the value becomes
                    // Java null instead of going through getString.
                    String subscriptionFirstName = responseDataObject.isNull("SubscriptionFirstName") ? null : responseDataObject.getString("SubscriptionFirstName");
                    String subscriptionLastName = responseDataObject.isNull("SubscriptionLastName") ? null : responseDataObject.getString("SubscriptionLastName");
                    String subscriptionType = responseDataObject.getString("SubscriptionType");
                    String subscriptionReference = responseDataObject.getString("SubscriptionReference");
                    String subscriptionUserReference = responseDataObject.getString("SubscriptionUserReference");

                    String gtmTag = SharedPrefsHelper.getPrefs(context).getString("GtmTag", null);

                    // The authenticationProvider saved is the one the caller passed, not a value
                    // taken from the response.
                    ConnectionChecker.saveSubscription((Context) target, subscriptionId, subscriptionFirstName, subscriptionLastName, subscriptionType, authenticationProvider, subscriptionReference, subscriptionUserReference);
                } else {
                    String statusMessage = responseDataObject.getString("StatusMessage");
                    if (statusMessage.equalsIgnoreCase("E21")) {
                        ConnectionChecker.handleExpiredSession(context);
                    }
                    String customStatusMessage = null;
                    if (responseDataObject.has("CustomStatusMessage")) {
                        customStatusMessage = responseDataObject.getString("CustomStatusMessage");
                    }
                    // When CustomStatusMessage is present, the two-argument constructor is used
                    // with 0, but its text is still StatusMessage and the custom text is not
                    // passed on.
                    if (customStatusMessage != null) {
                        throw new TWApiException(responseDataObject.getString("StatusMessage"), 0);
                    }
                    throw new TWApiException(statusMessage);
                }
            }
        } catch (TWApiException e) {
            // Status failures are rethrown unchanged so the broader catch below cannot swallow
            // them; every other exception, JSON or network, is only printed.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in with an email and password. Both are first written to login_prefs, then posted to
     * the same Validate_Subscription path that validateSubscription uses.
     */
    public void loginWithEmail (String email, String password, String authenticationProvider) throws TWApiException {

        final Context context = (Context) target;
        SharedPreferences pref = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SubscriptionPassword", password);
        editor.putString("SubscriptionEmail", email);
        editor.commit();
        final ApiRequests apiRequests = new ApiRequests(context);

        try {
            JSONObject loginPayload = apiRequests.createSessionPayload();
            loginPayload.put("Email", email);
            loginPayload.put("Password", password);
            // AuthenticationProvider is sent only when non-null; even a null one is still passed
            // to saveSubscription on success.
            if (authenticationProvider != null)
                loginPayload.put("AuthenticationProvider", authenticationProvider);
            loginPayload.toString();
            JSONObject responseDataObject = apiRequests.postJson(loginPayload, AppStateHolder.getInstance().configStore.baseUrl, "Session/SessionService.svc/json/Validate_Subscription");
            Objects.toString(responseDataObject);
            if (responseDataObject != null) {
                if (responseDataObject.getString("Status").equalsIgnoreCase("success") || responseDataObject.getString("Status").equalsIgnoreCase("succes")) {

                    int subscriptionId = responseDataObject.getInt("SubscriptionID");
                    String subscriptionFirstName = responseDataObject.isNull("SubscriptionFirstName") ? null : responseDataObject.getString("SubscriptionFirstName");
                    String subscriptionLastName = responseDataObject.isNull("SubscriptionLastName") ? null : responseDataObject.getString("SubscriptionLastName");
                    String subscriptionType = responseDataObject.getString("SubscriptionType");
                    String subscriptionReference = responseDataObject.getString("SubscriptionReference");
                    String subscriptionUserReference = responseDataObject.getString("SubscriptionUserReference");

                    String gtmTag = SharedPrefsHelper.getPrefs(context).getString("GtmTag", null);

                    ConnectionChecker.saveSubscription((Context) target, subscriptionId, subscriptionFirstName, subscriptionLastName, subscriptionType, authenticationProvider, subscriptionReference, subscriptionUserReference);
                } else {
                    String statusMessage = responseDataObject.getString("StatusMessage");
                    if (statusMessage.equalsIgnoreCase("E21")) {
                        ConnectionChecker.handleExpiredSession(context);
                    }
                    String customStatusMessage = null;
                    if (responseDataObject.has("CustomStatusMessage")) {
                        customStatusMessage = responseDataObject.getString("CustomStatusMessage");
                    }
                    if (customStatusMessage != null) {
                        throw new TWApiException(responseDataObject.getString("StatusMessage"), 0);
                    }
                    throw new TWApiException(statusMessage);
                }
            }
        }catch (JSONException e) {
            // Only JSONException is caught here, so a TWApiException from the failure branch goes
            // up to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Factory path: target must be a FakeModule, and a null service makes checkNotNull throw
     * NullPointerException.
     */
    @Override
    public Object get() {
        CappingListener cappingListener = ((FakeModule) target).provideFakeService();
        Preconditions.checkNotNull(cappingListener);
        return cappingListener;
    }

}
