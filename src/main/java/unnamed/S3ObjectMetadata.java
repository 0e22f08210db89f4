/*
 * Holds a Context, a MetadataStore built from that Context and a shared static ObjectCache. It
 * also offers a static parser that pulls an MD5 value out of S3 response headers.
 */
package unnamed;

import android.content.Context;

public final class S3ObjectMetadata {
    public static S3ObjectMetadata instance;
    public final Context context;
    public final MetadataStore store;
    public static final ObjectCache cache = new ObjectCache();

    public S3ObjectMetadata(final Context context) {
        this.context = context;
        this.store = new MetadataStore(context);
    }

    /**
     * Matches the x-amz-meta-s3cmd-attrs header case-insensitively and treats its value as
     * slash-separated name:value pairs. For example, a:1/md5:abc/b:2 gives abc. Returns null when
     * no header or pair matches.
     */
    public static String extractMd5(S3ObjectMetadata metadataCache, ResponseHeaders responseHeaderHeaders) {
        int size = responseHeaderHeaders.size();
        String hrefTemp = null;
        for (int i = 0; i < size; i++) {
            if (responseHeaderHeaders.name(i).equalsIgnoreCase("x-amz-meta-s3cmd-attrs")) {
                String[] headerAttrs = responseHeaderHeaders.value(i).split("/");
                if (headerAttrs != null && headerAttrs.length > 0) {
                    for (String headerAttr : headerAttrs) {
                        // contains is a substring test, so any pair that mentions md5 qualifies. A
                        // later match overwrites an earlier one, including across repeated
                        // headers.
                        if (headerAttr.contains("md5")) {
                            String[] md5Attr = headerAttr.split(":");
                            // Pairs with no colon or with several are skipped, as is md5: with an
                            // empty value, since split drops the trailing empty part and leaves
                            // one element.
                            if (md5Attr.length == 2) {
                                hrefTemp = md5Attr[1];
                            }
                        }
                    }
                }
            }
        }
        return hrefTemp;
    }
}
