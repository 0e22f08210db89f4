/*
 * Fetches download credentials with an Apache HttpClient and caches them, together with that
 * client, in a process-wide static. getCredentials builds the request from stored preferences and
 * calls fetchCredentials once. fetchCredentials checks the status, copies Set-Cookie headers into
 * the client's empty cookie store through parseCookie, and parses the JSON body with Gson.
 * clearCached drops the cache, so the next getCredentials fetches again.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtazo.twipe_sdk.old.api.cdn.DownloadCredentials;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

public class DownloadCredentialsRepository {

    /**
     * Null until the first successful fetch; a failed fetch leaves it null, so the next call
     * retries.
     */
    public static CachedCredentials cached;

    /**
     * Synchronized on the class, so concurrent first callers run one fetch and all receive the
     * same cached entry.
     */
    public synchronized static CachedCredentials getCredentials(Context context)
            throws TWApiException {
        if (cached == null) {
            HttpClient client = HttpClientFactory.createHttpClient();
            String baseUrl = AppStateHolder.getInstance().configStore.baseUrl;
            String userId = String.valueOf(SharedPrefsHelper.getInt(context, "UD_SESSION_ID"));
            String sessionId = String.valueOf(context.getSharedPreferences("ds-prefs", 0).getInt
                    ("UD_USER_ID", 0));
            String deviceId = SharedPrefsHelper.getDownloadId(context);
            // Each field fills one path segment of the URL that buildUrl assembles.
            CredentialsRequest request = new CredentialsRequest();
            request.baseUrl = baseUrl;
            request.userId = sessionId;
            request.sessionId = userId;
            request.deviceId = deviceId;
            DownloadCredentials credentials = fetchCredentials(client, request);
            CachedCredentials credentialsEntry = new CachedCredentials();
            credentialsEntry.credentials = credentials;
            // Keeping the client also keeps the cookie store that fetchCredentials filled.
            credentialsEntry.client = client;
            cached = credentialsEntry;
        }

        return cached;
    }

    public static void clearCached() {
        cached = null;
    }

    public static DownloadCredentials fetchCredentials(HttpClient httpClient,
                                                       CredentialsRequest credentialsRequest)
            throws TWApiException {
        // Build URL
        String url = credentialsRequest.buildUrl();
        HttpGet httpGet = new HttpGet(url);

        try {
            HttpResponse response = httpClient.execute(httpGet);

            // Check the response code
            int statusCode = response.getStatusLine().getStatusCode();
            // This throw is inside the try, so it is rewrapped below; a 404 ends up as "Failed
            // getDownloadCredentials (Failed status: 404)".
            if (statusCode < 200 || statusCode >= 300) {
                throw new TWApiException("Failed status: " + statusCode);
            }

            HttpEntity responseEntity = response.getEntity();

            // Get and store session cookies
            Arrays.deepToString(((DefaultHttpClient) httpClient).getCookieStore().getCookies().toArray());
            // Cookies are copied from headers only while the store is empty, so cookies already
            // stored are never replaced. The casts require a DefaultHttpClient; any other client
            // throws ClassCastException, which is rewrapped below.
            if (((DefaultHttpClient) httpClient).getCookieStore().getCookies().isEmpty()) {
                CookieStore cookieStore = ((DefaultHttpClient) httpClient)
                        .getCookieStore();

                for (Header header : response.getHeaders("Set-Cookie")) {
                    // Drops the 12-character "Set-Cookie: " prefix from the header's
                    // name-and-value text form, leaving the raw cookie string.
                    String rawCookie = header.toString().substring(12);
                    BasicClientCookie cookie = parseCookie(rawCookie);
                    cookieStore.addCookie(cookie);
                }

                Arrays.deepToString(((DefaultHttpClient) httpClient).getCookieStore().getCookies().toArray());
            }

            // Read response and close stream ;-)
            InputStream inputStream = responseEntity.getContent();
            String jsonResponse = StreamUtils2.readStreamToString(inputStream);
            inputStream.close();

            // Parse and return deserialized object
            return (DownloadCredentials) new Gson().fromJson(jsonResponse, DownloadCredentials.class);
        } catch (Exception e) {
            // Every failure, including cookie parsing, JSON and I/O errors, surfaces as one
            // TWApiException carrying the original message; the cause object is not kept.
            throw new TWApiException("Failed getDownloadCredentials (" + e.getMessage() + ")");
        }
    }

    /**
     * Parses one Set-Cookie value into a BasicClientCookie. The first ';' part is name=value, and
     * later parts are attributes matched without regard to case.
     */
    public static BasicClientCookie parseCookie(String rawCookie) {
        String[] rawCookieParams = rawCookie.split(";");
        String nameAndValue = rawCookieParams[0];
        // Splitting at the first '=' keeps any later '=' in the value: "id=a=b; Path=/" gives name
        // "id" and value "a=b".
        int separator = nameAndValue.indexOf('=');
        String[] rawCookieNameAndValue;
        if (separator >= 0) {
            rawCookieNameAndValue = new String[]{nameAndValue.substring(0, separator),
                    nameAndValue.substring(separator + 1)};
        } else {
            rawCookieNameAndValue = new String[]{nameAndValue};
        }
        Date expires = null;

        // A first part with no '=' has no value, so the cookie is rejected with a
        // RuntimeException.
        if (rawCookieNameAndValue.length < 2) {
            throw new RuntimeException(
                    "Invalid cookie: missing name and value. "
                            + rawCookieParams[0]
                            + " " + "raw cookie:" + rawCookie);
        }
        String cookieName = rawCookieNameAndValue[0].trim();
        String cookieValue = rawCookieNameAndValue[1].trim();

        BasicClientCookie cookie = new BasicClientCookie(cookieName,
                cookieValue);
        for (int i = 1; i < rawCookieParams.length; i++) {
            String rawCookieParamNameAndValue[] = rawCookieParams[i].trim()
                    .split("=");

            String paramName = rawCookieParamNameAndValue[0].trim();
            // Attributes without an '=' sign are skipped.
            if (rawCookieParamNameAndValue.length == 1) {
                continue;
            }

            if (paramName.equalsIgnoreCase("secure")) {
                cookie.setSecure(true);
            } else {
                String paramValue = rawCookieParamNameAndValue[1].trim();

                if (paramName.equalsIgnoreCase("expires")) {
                    expires = new Date(paramValue);
                    // An expiry already in the past is replaced by DateUtils.pastDate of now
                    // rather than kept as given.
                    if (expires.before(new Date())) {
                        cookie.setExpiryDate(DateUtils.pastDate(new Date()));
                    } else {
                        cookie.setExpiryDate(expires);
                    }
                } else if (paramName.equalsIgnoreCase("max-age")) {
                    long maxAgeVal = Long.parseLong(paramValue);
                    Date now = new Date();
                    // Max-age is in seconds, so max-age=3600 sets the expiry to now plus 3,600,000
                    // ms. A non-numeric value throws NumberFormatException.
                    long expTime = now.getTime() + maxAgeVal * 1000L;
                    expires = new Date(expTime);

                    cookie.setExpiryDate(expires);
                } else if (paramName.equalsIgnoreCase("domain")) {
                    cookie.setDomain(paramValue);
                } else if (paramName.equalsIgnoreCase("path")) {
                    cookie.setPath(paramValue);
                } else if (paramName.equalsIgnoreCase("comment")) {
                    cookie.setComment(paramValue);
                } else {
                    // Any attribute name not listed above is ignored.
                    continue;
                }
            }
        }

        return cookie;
    }

    public static final class CredentialsRequest {

        public String baseUrl;
        public String userId;
        public String sessionId;
        public String deviceId;

        /**
         * The base URL is joined with no separator, so it must end with '/'. Base "b/" with ids
         * 12, 34 and abc gives "b/GetDownloadCredentials/12/34/abc".
         */
        public final String buildUrl() {
            return baseUrl + "GetDownloadCredentials/" + userId + "/"
                    + sessionId + "/" + deviceId;
        }
    }

    public static final class CachedCredentials {

        public DownloadCredentials credentials;
        public HttpClient client;
    }
}
