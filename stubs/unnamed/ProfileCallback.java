// Stand-in for the replica reader SDK's answer handler of the logging configuration request.
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caches the fetched logging configuration for as long as the answer's max-age allows and
 * starts logging with it; on failure logging keeps what it has.
 */
public final class ProfileCallback implements Callback<List<Object>> {
    public final FragmentContainer container;
    public final ProfileLoader<?> loader;

    public ProfileCallback(FragmentContainer container, ProfileLoader<?> loader) {
        this.container = container;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<List<Object>> call, Response<List<Object>> response) {
        List<Object> body = response.body();
        if (!response.isSuccessful() || body == null) {
            return;
        }
        ArrayList<Object> values = new ArrayList<>(body);
        int maxAge = response.raw().cacheControl().maxAgeSeconds();
        if (maxAge > 0) {
            try {
                loader.storage.store(values, new Date(System.currentTimeMillis() + maxAge * 1000L));
            } catch (IOException e) {
                Log.w("TwipeApi", "Profile value not cached", e);
            }
        }
        container.startLogging(values);
    }

    @Override
    public void onFailure(Call<List<Object>> call, Throwable t) {
        Log.w("TwipeApi", "Profile value " + call.request().url() + " failed", t);
    }
}
