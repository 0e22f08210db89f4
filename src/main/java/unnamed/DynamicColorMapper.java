/*
 * Java Function adapter that makes one of two MaterialDynamicColors calls on its argument cast to
 * DynamicScheme, chosen by a kind fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final /* synthetic */ class DynamicColorMapper implements Function {
    /**
     * 0 selects C0; any other value, not only 1, selects Y0.
     */
    public final /* synthetic */ int kind;

    public DynamicColorMapper(int n) {
        kind = n;
    }

    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return MaterialDynamicColors.C0((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.Y0((DynamicScheme) obj);
        }
    }
}
