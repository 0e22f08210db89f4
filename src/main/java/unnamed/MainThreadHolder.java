/*
 * Pairs a Context with a Handler bound to the main looper, so work posted through the handler runs
 * on the main thread whichever thread built the holder.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class MainThreadHolder {

    @NonNull
    public final Context context;
    @NonNull
    public final Handler handler;

    public MainThreadHolder(@NonNull final Context context) {
        super();
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
