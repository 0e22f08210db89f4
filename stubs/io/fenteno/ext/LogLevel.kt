// Stand-in for io.fenteno.ext.LogLevel of the Fenteno SDK (not served by any registry).
package io.fenteno.ext

/** Severity of an SDK log line. */
enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
