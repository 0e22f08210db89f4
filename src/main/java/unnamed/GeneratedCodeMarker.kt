/*
 * A class with a private constructor, hidden from source callers by the HIDDEN deprecation level.
 */
package unnamed

@Deprecated(
    message = "Inserted into generated code and should not be used directly",
    level = DeprecationLevel.HIDDEN
)
class GeneratedCodeMarker private constructor()
