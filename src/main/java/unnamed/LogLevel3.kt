/*
 * Five log severities, declared from most verbose to most severe.
 */
package unnamed

internal enum class LogLevel3 {
  Verbose,
  Debug,
  Info,
  Warn,
  Error;
}
