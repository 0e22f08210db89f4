/*
 * Wraps MaterialDynamicColors.j1 as a Function, casting the argument to DynamicScheme; other
 * non-null types throw ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorFunctionJ1 implements Function {
    @Override
    public final Object apply(Object dynamicScheme) {
        return MaterialDynamicColors.j1((DynamicScheme) dynamicScheme);
    }
}
