/*
 * Adapts MaterialDynamicColors.t to a Function: apply casts its argument to DynamicScheme, so any
 * other argument throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeTFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.t((DynamicScheme) obj);
    }
}
