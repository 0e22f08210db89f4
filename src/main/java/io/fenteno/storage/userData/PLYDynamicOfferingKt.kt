@file:JvmName("PLYDynamicOfferingKt")

package io.fenteno.storage.userData

import unnamed.AbstractStringFormat
import unnamed.TypeMapper

/**
 * Sort by reference and serialize to JSON without whitespaces
 */
fun List<PLYDynamicOffering>.toMinifiedJson(): String =
    AbstractStringFormat.DEFAULT.encodeToString(
        TypeMapper.ListSerializer(PLYDynamicOffering.serializer()),
        this.sortedBy { it.reference }
    )
