/*
 * Reads and writes AnalyticsConfiguration as a JSON object with the keys last_teaser_timeout and
 * last_article_timeout, both handled by one nullable Double adapter. fromJson records in a bit
 * mask which keys appeared. When either key is missing, it builds the object through Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsConfiguration>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("last_teaser_timeout", "last_article_timeout")

  /**
   * One adapter serves both fields; the property name passed here only labels error messages.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lastTeaserTimeout")

  @Volatile
  private var constructorRef: Constructor<AnalyticsConfiguration>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AnalyticsConfiguration").append(')')
    }

  override fun fromJson(reader: JsonReader): AnalyticsConfiguration {
    var lastTeaserTimeout: Double? = null
    var lastArticleTimeout: Double? = null
    // Each cleared bit marks a parameter that was read from the JSON
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lastTeaserTimeout = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
          }
        1 -> {
          lastArticleTimeout = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were present. Example: a body with
    // only last_teaser_timeout set to 3 leaves mask at 0xfffffffe, and the still-set bit 1 makes
    // the reflective constructor give lastArticleTimeout its default of null.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      
      return AnalyticsConfiguration(
          lastTeaserTimeout = lastTeaserTimeout,
          lastArticleTimeout = lastArticleTimeout
      )
    }
    // The parameter types must be the boxed Double class to match the constructor signature,
    // followed by the primitive int mask and the marker type.
    val localConstructor: Constructor<AnalyticsConfiguration> = this.constructorRef ?:
        AnalyticsConfiguration::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    return localConstructor.newInstance(
        lastTeaserTimeout,
        lastArticleTimeout,
        mask,
        null
    )
  }

  /**
   * Both keys are always written; null timeouts go through the adapter as null, and the writer's
   * serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value_: AnalyticsConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_teaser_timeout")
    nullableDoubleAdapter.toJson(writer, value_.lastTeaserTimeout)
    writer.name("last_article_timeout")
    nullableDoubleAdapter.toJson(writer, value_.lastArticleTimeout)
    writer.endObject()
  }
}
