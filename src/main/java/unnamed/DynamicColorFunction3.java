/*
 * Stateless Function that casts its argument to a DynamicScheme and returns
 * MaterialDynamicColors.Q0 for it; any other argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {
    @Override
    public final Object apply(Object o) {
        return MaterialDynamicColors.Q0((DynamicScheme) o);
    }
}
