/*
 * Builds an IOException whose message carries the cause's message in brackets. It copies the
 * cause's stack trace and links the cause, so the original stays reachable.
 */
package unnamed;

import java.io.IOException;

public class ExceptionWrapper {
   public static IOException wrapException(String message, Exception cause) {
      IOException wrapped = new IOException(StringBuilders.concat(message, " [").append(cause.getMessage()).append("]").toString());
      wrapped.setStackTrace(cause.getStackTrace());
      wrapped.initCause(cause);
      return wrapped;
   }
}
