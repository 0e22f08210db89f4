/*
 * Checks whether debug level, Log.DEBUG (3), is enabled for the tag prefixed with "TRuntime.".
 */
package unnamed;

import android.util.Log;

public final class RuntimeLogger {
   private RuntimeLogger() {
   }

   public static void logDebug(String tag, String format, Object arg) {
      if (Log.isLoggable("TRuntime.".concat(tag), 3)) {
         String.format(format, arg);
      }

   }
}
