/*
 * Uri helpers that turn query or fragment data into src_-keyed tracking maps. Alongside them are
 * serializer lookups for polymorphic kotlinx.serialization types, which fall back to
 * throwUnregisteredSubtype when no subtype is registered. extractPrefixedParams renames prefixed
 * query keys. extractCampaignSource parses an xto/xtor code through two lookup tables.
 */
@file:OptIn(InternalSerializationApi::class)

package unnamed

import android.net.Uri
import kotlinx.serialization.DeserializationStrategy as Deserializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy as Serializer
import kotlinx.serialization.encoding.CompositeDecoder as Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer as PolymorphicModule

/**
 * Prefixes are scanned in reverse and toMap keeps the last value per key, so the earliest listed
 * prefix wins a clash. With prefixes [a_, b_] and query a_x=1&b_x=2, both give src_x, and the
 * result is src_x=1. A null list gives an empty map.
 */
fun Uri.extractPrefixedParams(prefixes: List<String>?): Map<String, String?> =
    prefixes
        .orEmpty()
        .reversed()
        .flatMap { prefix ->
            queryParameterNames
                .filter { it.startsWith(prefix) }
                .map { it.replaceFirst(prefix, "src_") to getQueryParameter(it) }
        }
        .toMap()
        .toLinkedHashMap()

fun <T : Any> PolymorphicModule<T>.decodeWith(
    decoder: Decoder,
    decodedType: String?
): Deserializer<out T> =
    findPolymorphicSerializerOrNull(
        decoder = decoder,
        klassName = decodedType
    ) ?: throwUnregisteredSubtype(decodedType, baseClass)

/**
 * Anonymous classes have no simpleName, so the error names them by their full class string.
 */
fun <T : Any> PolymorphicModule<T>.encodeWith(
    encoder: Encoder,
    value: T
): Serializer<T> =
    findPolymorphicSerializerOrNull(
        encoder = encoder,
        value = value
    ) ?: throwUnregisteredSubtype(value::class.simpleName ?: "${value::class}", baseClass)

/**
 * xto is tried before xtor, and the first name that yields a map is used. A fragment value is
 * everything after "name=", including any later text.
 */
fun Uri.extractCampaignSource(
    items: Map<String?, Any?>?,
    campaigns: Map<String?, Any?>?
): Map<String, Any?> {
    // The tracking value is read from the query, or else from the fragment
    val result = listOf("xto", "xtor").firstNotNullOfOrNull { name ->
        val rawValue = getQueryParameter(name) ?: fragment
            ?.takeIf { it.contains("$name=") }
            ?.substringAfter("$name=")

        // The code is split on "-" and kept only if part 0 maps to a non-null value in items and
        // part 1 maps to one in campaigns. For example, SEC-12-abc-v1 gives items[SEC],
        // campaigns[12], abc and v1, the last two sanitized.
        rawValue?.takeIf { it.isNotEmpty() }?.split("-").takeIf {
            items?.get(it?.getOrNull(0)) != null && campaigns?.get(it?.getOrNull(1)) != null
        }?.let { parts ->
            mapOf(
                "src_medium" to items?.get(parts.getOrNull(0)),
                "src_campaign" to campaigns?.get(parts.getOrNull(1)),
                "src_creation" to parts.getOrNull(2)?.urlSanitized(),
                "src_variant" to parts.getOrNull(3)?.urlSanitized()
            ).toLinkedHashMap()
        }
    }

    // Returns an empty map when neither parameter holds a code matching both tables.
    return result.orEmpty()
}
