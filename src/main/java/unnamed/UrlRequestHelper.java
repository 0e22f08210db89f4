/*
 * Static wrapper that sets the HTTP method on a platform UrlRequest builder.
 */
package unnamed;

import android.net.http.UrlRequest;

public final class UrlRequestHelper {

    public static void applyHttpMethod(UrlRequest.Builder builder, String httpMethod) {
        builder.setHttpMethod(httpMethod);
    }

}
