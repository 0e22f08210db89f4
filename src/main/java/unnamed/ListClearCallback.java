/*
 * Pool resetter that empties a List before it is reused; a non-List argument throws
 * ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class ListClearCallback implements PoolHelper.Resetter {
    @Override
    public final void reset(@NonNull Object list) {
        ((List) list).clear();
    }
}
