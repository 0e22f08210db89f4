package unnamed;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads the share-tags entry from a fragment or activity argument bundle.
 */
public final class ShareTagsArgument {
    // Raw class token: the stored value is returned whatever its concrete type
    public static Serializable getShareTags(Bundle bundle) {
        return bundle.getSerializable("ARG_SHARE_TAGS", (Class) Object.class);
    }
}
