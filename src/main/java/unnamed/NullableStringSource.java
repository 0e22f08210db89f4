/*
 * Supplies a single string value that callers must be ready to find null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface NullableStringSource {
  @Nullable
  String getValue();
}
