/*
 * Function that casts its argument to DynamicScheme and returns MaterialDynamicColors.l1 of it;
 * any other argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorMapperOne implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.l1((DynamicScheme) obj);
    }
}
