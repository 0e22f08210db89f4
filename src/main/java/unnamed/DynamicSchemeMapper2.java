/*
 * Function that casts its input to a DynamicScheme, passes it to MaterialDynamicColors.j and
 * returns that result unchanged.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper2 implements Function {
   @Override
   public final Object apply(Object obj) {
      return MaterialDynamicColors.j((DynamicScheme)obj);
   }
}
