// Stand-in for the replica reader SDK's loader of one remote (TDP profile) value, cached in the app's preferences.
package unnamed;

import android.content.Context;

/**
 * Where the value of one profile key is kept between starts.
 */
public final class ProfileLoader<T> {
    public final ProfileStorage storage;

    public ProfileLoader(Context context, String key) {
        this.storage = new ProfileStorage(context.getSharedPreferences("twipe-profile-values", Context.MODE_PRIVATE), key);
    }
}
