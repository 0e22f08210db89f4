// Stand-in for the replica reader SDK's HTTP request to the replica API, as ApiRequests builds it.
package unnamed;

import android.content.Context;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One call of the replica API: a GET, or a POST of the entity given under "%entity" in params. The answer is read
 * as the type asked for (XmlElement, JSONObject or JSONArray); an HTTP error or an unreadable answer is a TWApiException
 * with the message and, for an HTTP error, its status.
 */
public final class RequestBuilder<T> {
    /** The HTTP client every request of the SDK goes through. */
    public static final OkHttpClient defaults = new OkHttpClient();

    public final Context context;
    public final Class<T> type;
    public final String contentType;
    public final String url;
    public final Map params;

    public RequestBuilder(Context context, Class<T> type, String contentType, String url, Map params) {
        this.context = context;
        this.type = type;
        this.contentType = contentType;
        this.url = url;
        this.params = params;
    }

    public T execute() throws TWApiException {
        Request.Builder request = new Request.Builder().url(url);
        if (contentType != null) {
            request.header("Accept", contentType);
        }
        try {
            Object entity = params == null ? null : params.get("%entity");
            if (entity != null) {
                request.post(RequestBody.create(EntityUtils.toString((HttpEntity) entity), MediaType.get((contentType != null ? contentType : "application/json") + "; charset=utf-8")));
            }
            try (Response response = defaults.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new TWApiException(request.build().method() + " " + url + " failed: " + response.code(), response.code());
                }
                if (type == XmlElement.class) {
                    return type.cast(XmlElement.parse(response.body().byteStream()));
                }
                if (type == JSONArray.class) {
                    return type.cast(new JSONArray(response.body().string()));
                }
                return type.cast(new JSONObject(response.body().string()));
            }
        } catch (IOException | JSONException e) {
            throw new TWApiException(url + ": " + e.getMessage());
        }
    }
}
