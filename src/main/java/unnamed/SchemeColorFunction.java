/*
 * A Function that casts its argument to DynamicScheme and returns MaterialDynamicColors.c2 for it.
 * Any other input type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.c2((DynamicScheme) obj);
    }
}
