/*
 * Compose Easing whose transform hands the animation fraction straight to EasingFunctionsKt.d and
 * returns its result.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;

public final class EasingAdapter implements Easing {
    @Override // androidx.compose.animation.core.Easing
    public final float transform(float fraction) {
        return EasingFunctionsKt.d(fraction);
    }
}
