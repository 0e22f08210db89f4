/*
 * Exposes EasingFunctionsKt.b as a Compose Easing, passing each input fraction straight to it.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;

public final class EasingAdapter2 implements Easing {
    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        return EasingFunctionsKt.b(f);
    }
}
