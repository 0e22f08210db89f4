/*
 * A stateless Function that casts its argument to DynamicScheme and returns
 * MaterialDynamicColors.K0 for it; other argument types throw ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorK0Function implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        return MaterialDynamicColors.K0((DynamicScheme) dynamicScheme);
    }
}
