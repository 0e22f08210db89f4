/*
 * Function that casts its argument to DynamicScheme and returns MaterialDynamicColors.d2 of it;
 * any other argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorMapperTwo implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.d2((DynamicScheme) obj);
    }
}
