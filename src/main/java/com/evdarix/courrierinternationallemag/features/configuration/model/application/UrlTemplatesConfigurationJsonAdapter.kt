/*
 * Converts UrlTemplatesConfiguration to and from JSON without reflecting over its properties.
 * fromJson matches each key against a fixed options table and reads every value through one shared
 * nullable String adapter. For each known key it sees, it clears one bit in a mask. The mask then
 * decides whether the ordinary constructor or the Kotlin default-arguments constructor builds the
 * result. That second constructor is looked up once and cached in a volatile field shared by all
 * calls. toJson writes the same eleven keys in the same order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class UrlTemplatesConfigurationJsonAdapter(moshi: Moshi) :
  JsonAdapter<UrlTemplatesConfiguration>() {

  /**
   * Each name's index here is its case number in fromJson's when and its bit position in the mask,
   * so all three must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("element", "rubric", "reveil",
      "weekend", "source", "sources_country", "expat", "all_articles", "horoscope_date",
      "horoscope_sign", "live")

  /**
   * One adapter serves all eleven properties, because each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "element")

  /**
   * Volatile so that a constructor found on one thread is seen by the others. If two threads race,
   * the only cost is a repeated lookup, since any thread that finds this null looks the
   * constructor up itself.
   */
  @Volatile
  private var constructorRef: Constructor<UrlTemplatesConfiguration>? = null

  override fun toString(): String {
      return buildString(47) {
          append("GeneratedJsonAdapter(").append("UrlTemplatesConfiguration").append(')')
      }
  }

  override fun fromJson(reader: JsonReader): UrlTemplatesConfiguration {
      var element: String? = null
      var rubric: String? = null
      var reveil: String? = null
      var weekend: String? = null
      var source: String? = null
      var sourcesCountry: String? = null
      var expat: String? = null
      var allArticles: String? = null
      var horoscopeDate: String? = null
      var horoscopeSign: String? = null
      var live: String? = null

      // A cleared bit marks a property read from the JSON; set bits fall back to the defaults.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // selectName returns the key's index in options, or -1 for a key not listed there.
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown keys and their values are skipped, so extra fields do not make parsing
                  // fail.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  element = nullableStringAdapter.fromJson(reader)
                  // Clearing bit 0 records that element was present, even when its value was JSON
                  // null, so the value read here is used instead of the default.
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  rubric = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  reveil = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  weekend = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              4 -> {
                  source = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffef.toInt()
              }
              5 -> {
                  sourcesCountry = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffdf.toInt()
              }
              6 -> {
                  expat = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffbf.toInt()
              }
              7 -> {
                  allArticles = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffff7f.toInt()
              }
              8 -> {
                  horoscopeDate = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffeff.toInt()
              }
              9 -> {
                  horoscopeSign = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffdff.toInt()
              }
              10 -> {
                  live = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffbff.toInt()
              }
          }
      }
      reader.endObject()
      // -2048 is -1 with exactly bits 0 to 10 cleared, meaning all eleven keys were present, so
      // the ordinary constructor is enough. For example, JSON without "live" leaves bit 10 set,
      // giving -1024, which takes the else branch.
      return if (mask0 == -2048) {
          UrlTemplatesConfiguration(
              element,
              rubric,
              reveil,
              weekend,
              source,
              sourcesCountry,
              expat,
              allArticles,
              horoscopeDate,
              horoscopeSign,
              live,
          )
      } else {
          // The Kotlin default-arguments constructor takes the eleven strings, then an Int mask in
          // which a set bit means "use this parameter's default", then a marker argument that is
          // passed as null.
          val localConstructor: Constructor<UrlTemplatesConfiguration>? =
              constructorRef
                  ?: UrlTemplatesConfiguration::class.java.getDeclaredConstructor(String::class.java,
                      String::class.java, String::class.java, String::class.java, String::class.java,
                      String::class.java, String::class.java, String::class.java, String::class.java,
                      String::class.java, String::class.java, Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      constructorRef = it
                  }
          // Passing mask0 unchanged lets the constructor apply defaults to exactly the properties
          // whose keys were missing from the JSON.
          localConstructor!!.newInstance(
              element,
              rubric,
              reveil,
              weekend,
              source,
              sourcesCountry,
              expat,
              allArticles,
              horoscopeDate,
              horoscopeSign,
              live,
              mask0,
              null,
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: UrlTemplatesConfiguration?) {
      // A null top-level value is refused rather than written as JSON null.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      // Every key is written even when its value is null; whether that null appears in the output
      // depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("element")
      nullableStringAdapter.toJson(writer, value_.element)
      writer.name("rubric")
      nullableStringAdapter.toJson(writer, value_.rubric)
      writer.name("reveil")
      nullableStringAdapter.toJson(writer, value_.reveil)
      writer.name("weekend")
      nullableStringAdapter.toJson(writer, value_.weekend)
      writer.name("source")
      nullableStringAdapter.toJson(writer, value_.source)
      writer.name("sources_country")
      nullableStringAdapter.toJson(writer, value_.sourcesCountry)
      writer.name("expat")
      nullableStringAdapter.toJson(writer, value_.expat)
      writer.name("all_articles")
      nullableStringAdapter.toJson(writer, value_.allArticles)
      writer.name("horoscope_date")
      nullableStringAdapter.toJson(writer, value_.horoscopeDate)
      writer.name("horoscope_sign")
      nullableStringAdapter.toJson(writer, value_.horoscopeSign)
      writer.name("live")
      nullableStringAdapter.toJson(writer, value_.live)
      writer.endObject()
  }
}
