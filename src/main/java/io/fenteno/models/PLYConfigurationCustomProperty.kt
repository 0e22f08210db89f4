/*
 * Serializable configuration entry; a missing key stays null, and a missing data_type defaults to
 * string.
 */
package io.fenteno.models

import io.fenteno.common.ExcludeGenerated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@ExcludeGenerated @Serializable internal data class PLYConfigurationCustomProperty(
    val key: String? = null,
    @SerialName("data_type") val dataType: PLYCustomPropertyDataType? = PLYCustomPropertyDataType.string,
)
