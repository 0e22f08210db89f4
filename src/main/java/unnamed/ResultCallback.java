package unnamed;

import androidx.annotation.NonNull;

/**
 * Abstract callback handed a non-null LogEvent through onResult.
 */
public abstract class ResultCallback {
    public abstract void onResult(@NonNull LogEvent event);
}
