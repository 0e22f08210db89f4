/*
 * Supplies a Compose shared-element BoundsTransform whose animation spec for each start and end
 * bounds pair comes from SharedTransitionScopeKt.a.
 */
package unnamed;

import androidx.compose.animation.BoundsTransform;
import androidx.compose.animation.SharedTransitionScopeKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class SharedBoundsTransform implements BoundsTransform {
    @Override
    public final FiniteAnimationSpec transform(Rect from, Rect to) {
        return SharedTransitionScopeKt.a(from, to);
    }
}
