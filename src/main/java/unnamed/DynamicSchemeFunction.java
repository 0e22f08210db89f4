/*
 * Adapts MaterialDynamicColors.O1 to a java.util.function.Function, casting each input to
 * DynamicScheme before passing it on.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function {
    @Override
    public Object apply(Object o) {
        return MaterialDynamicColors.O1((DynamicScheme) o);
    }
}
