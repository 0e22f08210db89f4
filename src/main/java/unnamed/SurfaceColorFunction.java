/*
 * Casts its input to DynamicScheme and returns MaterialDynamicColors.s1 for it; an input that is
 * not a scheme throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SurfaceColorFunction implements Function {
   @Override
   public final Object apply(Object scheme) {
      return MaterialDynamicColors.s1((DynamicScheme) scheme);
   }
}
