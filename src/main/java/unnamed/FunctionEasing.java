/*
 * Adapts an easing curve from the animation library to the Easing interface by passing each
 * fraction to that curve.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;

public final class FunctionEasing implements Easing {

    @Override
    public final float transform(float f) {
        return EasingFunctionsKt.c(f);
    }
}
