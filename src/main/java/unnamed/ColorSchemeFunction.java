/*
 * A Function that casts its argument to DynamicScheme and returns whatever
 * MaterialDynamicColors.a1 yields; other argument types fail with ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    @Override
    public final Object apply(Object scheme) {
        return MaterialDynamicColors.a1((DynamicScheme) scheme);
    }
}
