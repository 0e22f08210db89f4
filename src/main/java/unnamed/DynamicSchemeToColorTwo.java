/*
 * Adapts MaterialDynamicColors.a0 to a java.util.function.Function; an argument that is not a
 * DynamicScheme throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeToColorTwo implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.a0((DynamicScheme) obj);
    }
}
