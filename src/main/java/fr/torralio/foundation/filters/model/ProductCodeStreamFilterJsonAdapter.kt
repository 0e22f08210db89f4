/*
 * Maps ProductCodeStreamFilter to a JSON object holding "type" and "product_codes" string lists.
 * fromJson fills a nullable local for each known key and skips other keys. Once the object closes,
 * it throws if either value is missing or null. toJson writes type and then product_codes.
 */
package fr.torralio.foundation.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductCodeStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCodeStreamFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "product_codes")

  /**
   * One List<String> adapter serves both fields, since both are string lists.
   */
  private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "type")

  override fun fromJson(reader: JsonReader): ProductCodeStreamFilter {
    var type: List<String>? = null
    var productCodes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // Errors report the Kotlin property productCodes and the JSON key product_codes
        // separately.
        1 -> productCodes = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCodes", "product_codes", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"type":["user_product_code"]} alone throws a missing-property error for
    // productCodes.
    return ProductCodeStreamFilter(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        productCodes = productCodes ?: throw Util.missingProperty("productCodes", "product_codes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductCodeStreamFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("product_codes")
    // This uses the same list adapter that wrote type above.
    typeAdapter.toJson(writer, value.productCodes)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProductCodeStreamFilter").append(')') }
}
