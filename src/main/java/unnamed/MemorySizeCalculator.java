/*
 * Splits an app's memory budget into a cache size and a pool size, based on the device memory
 * class, the low-RAM flag and the screen size. The Builder collects the context, the
 * ActivityManager and the display metrics, and the constructor then computes all three final sizes
 * once. On low-RAM devices the Builder sets the screen factor to zero, so poolSize ends up as 0
 * there.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int reservedSize;
    public final int poolSize;
    public final int cacheSize;

    public static final class Builder {
        public final Context context;
        public final ActivityManager activityManager;
        public final DisplayMetricsHolder displayMetricsHolder;
        /**
         * Multiplier on one screen-sized block for poolSize; the cache always asks for two blocks.
         */
        public float screenFactor = 1.0f;

        public Builder(Context context) {
            this.context = context;
            this.activityManager = (ActivityManager) context.getSystemService("activity");
            this.displayMetricsHolder = new DisplayMetricsHolder(context.getResources().getDisplayMetrics());
            if (!this.activityManager.isLowRamDevice()) {
                return;
            }
            this.screenFactor = 0.0f;
        }
    }

    public static final class DisplayMetricsHolder {
        public final DisplayMetrics displayMetrics;

        public DisplayMetricsHolder(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }

    public MemorySizeCalculator(Builder builder) {
        int i;
        Context context = builder.context;
        ActivityManager activityManager = builder.activityManager;
        if (activityManager.isLowRamDevice()) {
            // Reserved bytes taken off the budget: 2 MiB on low-RAM devices and 4 MiB otherwise.
            i = 2097152;
        } else {
            i = 4194304;
        }
        this.reservedSize = i;
        int i2 = activityManager.getMemoryClass() * 1048576;
        // The budget is 33% of the memory class in bytes on low-RAM devices and 40% otherwise.
        float f = activityManager.isLowRamDevice() ? 0.33f : 0.4f;
        DisplayMetrics displayMetrics = builder.displayMetricsHolder.displayMetrics;
        // Screen block is width times height times 4; for example, 1080x1920 gives 8,294,400.
        float f2 = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        float f3 = builder.screenFactor;
        int round = Math.round(f2 * f3);
        int round2 = Math.round(f2 * 2.0f);
        int round3 = Math.round(i2 * f);
        int i3 = round3 - i;
        int i4 = round2 + round;
        // Example: a memory class of 256 gives a budget of about 107.4 million bytes, or about
        // 103.2 million after the reserve. An 8.3 million pool plus a 16.6 million cache fit in
        // that, so both requests are kept. With a memory class of 32, only about 9,227,469 bytes
        // remain, so the else branch shares them instead.
        if (i4 <= i3) {
            this.cacheSize = round2;
            this.poolSize = round;
        } else {
            // Split the available memory proportionally between the two sizes
            float f4 = i3 / (f3 + 2.0f);
            // For example, 9,227,469 / 3 is about 3,075,823, giving a cache of about 6.15 million
            // and a pool of about 3.08 million; with a factor of 0 everything goes to the cache.
            this.cacheSize = Math.round(2.0f * f4);
            this.poolSize = Math.round(f4 * f3);
        }
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            Formatter.formatFileSize(context, this.cacheSize);
            Formatter.formatFileSize(context, this.poolSize);
            Formatter.formatFileSize(context, i);
            Formatter.formatFileSize(context, round3);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }
}
