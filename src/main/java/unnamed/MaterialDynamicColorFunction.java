/*
 * Function adapter that casts its input to DynamicScheme and returns MaterialDynamicColors.q's
 * result; other inputs throw ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialDynamicColorFunction implements Function {
  @Override
  public final Object apply(Object dynamicScheme) {
    return MaterialDynamicColors.q((DynamicScheme) dynamicScheme);
  }
}
