/*
 * Callback that receives a failure; the exception passed may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ExceptionCallback {
    void onFailure(@Nullable Exception exc);
}
