/*
 * Turns the "tags" list of a bridge message into ProviderPayload objects. If "tags" is missing or
 * not a list, the result is empty.
 */
package unnamed

class TagsParser {

    companion object {

        fun parseTags(parameters: HashMap<String, Any?>): List<ProviderPayload> {
            val tags = parameters["tags"] as? List<*> ?: return emptyList()

            // An entry is skipped if it is not a map or has no provider string.
            return tags.mapNotNull { tag ->
                val rawMap = tag as? Map<*, *> ?: return@mapNotNull null
                val provider = StreamFilterJsonHelper.getString("provider", rawMap) ?: return@mapNotNull null

                val payloadMap = HashMap<String, Any>()
                // Null values are dropped and keys are stringified. The provider entry stays in
                // the payload too.
                rawMap.forEach { (k, v) -> if (v != null) payloadMap[k.toString()] = v }

                ProviderPayload(provider, payloadMap)
            }
        }

    }

}
