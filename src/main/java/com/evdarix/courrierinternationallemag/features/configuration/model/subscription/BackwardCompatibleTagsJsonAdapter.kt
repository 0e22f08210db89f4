/*
 * Converts BackwardCompatibleTags to and from a JSON object with "plan" and "offer" keys, using
 * one collection-of-strings adapter for both values. fromJson records in a bit mask which keys it
 * read. It uses the plain constructor when both keys appeared, and otherwise a reflectively found
 * defaults constructor cached in constructorRef. toJson always writes both keys and throws on a
 * null value.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BackwardCompatibleTagsJsonAdapter(moshi: Moshi) : JsonAdapter<BackwardCompatibleTags>() {
  /**
   * selectName returns 0 for "plan" and 1 for "offer", and the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("plan", "offer")

  private val nullableMutableCollectionOfStringAdapter:
      JsonAdapter<Collection<String>?> = moshi.adapter(
      Types.newParameterizedType(Collection::class.java, String::class.java),
      emptySet(), "plan")

  @Volatile
  private var constructorRef: Constructor<BackwardCompatibleTags>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BackwardCompatibleTags").append(')')
  }

  override fun fromJson(reader: JsonReader): BackwardCompatibleTags {
    var plan: Collection<String>? = null
    var offer: Collection<String>? = null
    // Every bit starts set, meaning "use the default"; reading plan clears bit 0 and reading offer
    // clears bit 1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          plan = nullableMutableCollectionOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          offer = nullableMutableCollectionOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only "plan" is present, mask0 is 0xfffffffe, so this test fails and the
    // reflective path runs with bit 1 still set, giving offer its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BackwardCompatibleTags(
          plan = plan,
          offer = offer
      )
    }
    // The lookup result is cached; concurrent first calls may each do the lookup and store the
    // same constructor, which only repeats work.
    val localConstructor: Constructor<BackwardCompatibleTags> = this.constructorRef ?:
        BackwardCompatibleTags::class.java.getDeclaredConstructor(Collection::class.java,
        Collection::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(plan, offer, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: BackwardCompatibleTags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan")
    nullableMutableCollectionOfStringAdapter.toJson(writer, value_.plan)
    writer.name("offer")
    nullableMutableCollectionOfStringAdapter.toJson(writer, value_.offer)
    writer.endObject()
  }
}
