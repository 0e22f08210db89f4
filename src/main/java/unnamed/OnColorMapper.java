/*
 * Function adapter that casts its input to DynamicScheme and returns MaterialDynamicColors.G1 for
 * it; any other input type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class OnColorMapper implements Function {

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.G1((DynamicScheme) obj);
    }
}
