/*
 * Function that casts its argument to a DynamicScheme and returns what a static
 * MaterialDynamicColors method yields for it.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.f2((DynamicScheme) obj);
    }
}
