/*
 * Java Function adapter: apply casts its argument to DynamicScheme and returns
 * MaterialDynamicColors.u0 of it.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final /* synthetic */ class DynamicColorFunction implements Function {
    public final /* synthetic */ Object apply(Object obj) {
        return MaterialDynamicColors.u0((DynamicScheme) obj);
    }
}
