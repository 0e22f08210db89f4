// Stand-in for the replica reader SDK's callback of its fire-and-forget usage reports.
package unnamed;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A usage report needs no answer: a failed one is only written to the log.
 */
public final class ReportCallback implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            Log.w("TwipeApi", "Report " + call.request().url() + " answered " + response.code());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Log.w("TwipeApi", "Report " + call.request().url() + " failed", t);
    }
}
