// Stand-in for io.fenteno.common.ExcludeGenerated of the Fenteno SDK (not served by any registry).
package io.fenteno.common

/** Marks generated code to leave out of coverage. */
@Retention(AnnotationRetention.BINARY)
annotation class ExcludeGenerated
