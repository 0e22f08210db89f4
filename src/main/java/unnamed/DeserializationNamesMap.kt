/*
 * Builds a map from alternate input names to element indices of a descriptor, for name lookup
 * while decoding. Each element's JsonNames aliases are registered through JsonNamesHelper after
 * the descriptor is validated. For enums decoded case-insensitively, every name is lowercased and
 * the element's own name is registered too.
 */
package unnamed

import kotlinx.serialization.json.JsonNames

class DeserializationNamesMap(private val stringFormat: AbstractStringFormat, private val descriptor: SerialDescriptor) : () -> Map<String, Int> {
    override fun invoke(): Map<String, Int> {
        val descriptor = descriptor
        val stringFormat = stringFormat
        val builder = mutableMapOf<String, Int>()
        // Only enums under case-insensitive decoding lowercase names and add their main name; in
        // every other case the map holds aliases only.
        val isEnumAndUseBothNameAndAltName = stringFormat.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
        
        JsonNamesHelper.validate(stringFormat, descriptor)
        
        val elementsCount = descriptor.elementsCount
        for (index in 0 until elementsCount) {
            val annotations = descriptor.getElementAnnotations(index)
            // singleOrNull yields null when an element has no JsonNames annotation or more than
            // one, so such an element adds no aliases.
            val aliasNames = annotations.filterIsInstance<JsonNames>().singleOrNull()
            aliasNames?.names?.forEach { alias ->
                val name = if (isEnumAndUseBothNameAndAltName) alias.lowercase() else alias
                JsonNamesHelper.addName(builder, descriptor, name, index)
            }
            
            val mainName = descriptor.getElementName(index).takeIf { isEnumAndUseBothNameAndAltName }?.lowercase()
            mainName?.let {
                JsonNamesHelper.addName(builder, descriptor, it, index)
            }
        }
        // An empty builder is replaced by the shared empty map.
        return if (builder.isEmpty()) emptyMap() else builder
    }
}
