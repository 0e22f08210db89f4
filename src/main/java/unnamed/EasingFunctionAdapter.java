/*
 * Easing whose transform passes the input fraction straight to EasingFunctionsKt.f and returns the
 * result.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;

public final class EasingFunctionAdapter implements Easing {
    @Override
    public final float transform(float f) {
        return EasingFunctionsKt.f(f);
    }
}
