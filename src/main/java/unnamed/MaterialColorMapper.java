/*
 * Maps a dynamic color scheme to one of the library's dynamic color roles, for code that expects a
 * plain Function from scheme to color.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.M1((DynamicScheme) obj);
    }
}
