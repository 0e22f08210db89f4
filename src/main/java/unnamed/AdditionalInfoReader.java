/*
 * Reads the Serializable stored under "arg_additional_info" with the typed Bundle lookup, which
 * needs API 33.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class AdditionalInfoReader {
   public static Serializable getAdditionalInfo(Bundle bundle) {
      return bundle.getSerializable("arg_additional_info", Serializable.class);
   }
}
