// Stand-in for io.fenteno.models.PLYCustomPropertyDataType of the Fenteno SDK (not served by any registry).
package io.fenteno.models

/** Data type of a configuration custom property. */
@Suppress("EnumEntryName")
enum class PLYCustomPropertyDataType {
    string
}
