/*
 * Starts a WebTriggerRegistrationRequest builder from the given list and URI; the constructor
 * takes the list first and the URI second.
 */
package unnamed;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebTriggerRequestFactory {

    public static WebTriggerRegistrationRequest.Builder createWebTriggerBuilder(Uri uri, List list) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }
}
