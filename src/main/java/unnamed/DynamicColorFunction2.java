/*
 * Function over DynamicScheme inputs that picks a MaterialDynamicColors accessor by variant.
 * Variant 0 calls I, and any other value, for example 1 or -3, calls X0. A non-scheme input throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
   public final int variant;

   public DynamicColorFunction2(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object apply(Object input) {
      DynamicScheme scheme = (DynamicScheme) input;
      switch (this.variant) {
      case 0:
         return MaterialDynamicColors.I(scheme);
      default:
         return MaterialDynamicColors.X0(scheme);
      }
   }
}
