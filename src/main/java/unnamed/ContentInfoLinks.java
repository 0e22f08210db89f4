/*
 * Static helper that sets the link URI on a ContentInfo builder.
 */
package unnamed;

import android.net.Uri;
import android.view.ContentInfo;

public final class ContentInfoLinks {

    public static void applyLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }
}
