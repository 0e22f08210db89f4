/*
 * Holds one non-null Android Context, set once in the constructor and exposed as a final field.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder2 {
    @NonNull
    public final Context context;

    public ContextHolder2(@NonNull Context context) {
        this.context = context;
    }
}
