/*
 * Defines five log levels, each pairing a severity from 0 to 4 with a lowercase name. Both lookups
 * scan the constants in declaration order and return the first match, or null when none matches.
 */
package unnamed;

import androidx.annotation.Nullable;

public enum LogLevel2 {
    DEBUG(0, "debug"),
    INFO(1, "info"),
    WARNING(2, "warning"),
    ERROR(3, "error"),
    FATAL(4, "fatal");

    final int severity;
    final String value;

    LogLevel2(int severity, String value) {
      this.severity = severity;
      this.value = value;
    }

    @Nullable
    public static LogLevel2 fromSeverity(int severity) {
      for (LogLevel2 logLevel : LogLevel2.values()) {
        if (logLevel.severity == severity) {
          return logLevel;
        }
      }
      return null;
    }

    @Nullable
    public static LogLevel2 fromValue(String value) {
      for (LogLevel2 logLevel : LogLevel2.values()) {
        // A null argument matches nothing and yields null, since equals is called on the
        // constant's own value.
        if (logLevel.value.equals(value)) {
          return logLevel;
        }
      }
      return null;
    }
}
