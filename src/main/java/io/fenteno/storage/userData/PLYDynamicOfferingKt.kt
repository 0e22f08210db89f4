@file:JvmName("PLYDynamicOfferingKt")

package io.fenteno.storage.userData

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Sort by reference and serialize to JSON without whitespaces
 */
fun List<PLYDynamicOffering>.toMinifiedJson(): String =
    Json.encodeToString(
        ListSerializer(PLYDynamicOffering.serializer()),
        this.sortedBy { it.reference }
    )
