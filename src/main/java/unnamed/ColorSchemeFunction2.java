/*
 * A Function that casts its argument to DynamicScheme and returns one of two MaterialDynamicColors
 * results, chosen by kind, so one class can serve as two function objects.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeFunction2 implements Function {
    // Selects which dynamic color getter is applied to the scheme.
    public final int kind;

    public ColorSchemeFunction2(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Kind 0 uses H, and every other value, not only 1, falls through to p0.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.H((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.p0((DynamicScheme) obj);
        }
    }
}
