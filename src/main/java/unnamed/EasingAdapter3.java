/*
 * Easing that passes each fraction to EasingKt.a and returns its result unchanged.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

public final class EasingAdapter3 implements Easing {
    @Override
    public final float transform(final float value) {
        return EasingKt.a(value);
    }
}
