/*
 * Converts JSON objects to and from UrlsApplicationConfiguration through Moshi's streaming reader
 * and writer. fromJson matches each key against a fixed options table, reads each matched value
 * with one shared nullable String adapter, and records in a bitmask which keys appeared. When all
 * fourteen keys appeared it calls the primary constructor; otherwise it calls Kotlin's
 * default-argument constructor by reflection and caches that constructor in constructorRef. toJson
 * writes the same fourteen keys in the same order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UrlsApplicationConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<UrlsApplicationConfiguration>() {

  /**
   * The index of each name here must match its branch in fromJson and the bit that branch clears,
   * so inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("about_us", "legal_notice",
      "privacy_policy", "sales_conditions", "faq", "personal_data_contact", "reveil", "weekend",
      "stories", "sources", "sources_countries", "countries", "depeches", "horoscope")

  /**
   * One adapter serves all fourteen fields because each is String?, and it reads a JSON null as
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "aboutUs")

  @Volatile
  private var constructorRef: Constructor<UrlsApplicationConfiguration>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UrlsApplicationConfiguration").append(')')
  }

  override fun fromJson(reader: JsonReader): UrlsApplicationConfiguration {
    var aboutUs: String? = null
    var legalNotice: String? = null
    var privacyPolicy: String? = null
    var salesConditions: String? = null
    var faq: String? = null
    var personalDataContact: String? = null
    var reveil: String? = null
    var weekend: String? = null
    var stories: String? = null
    var sources: String? = null
    var sourcesCountries: String? = null
    var countries: String? = null
    var depeches: String? = null
    var horoscope: String? = null
    // All bits start set, and each recognised key clears its own bit (bit i for options index i),
    // even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          aboutUs = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          legalNotice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          privacyPolicy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          salesConditions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          faq = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          personalDataContact = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          reveil = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          weekend = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          stories = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sources = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          sourcesCountries = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          countries = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          depeches = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          horoscope = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // When the low 14 bits are all cleared, every key was present: 0xffffffff with bits 0 through
    // 13 cleared equals 0xffffc000. In that case every parameter has a value and no defaults are
    // needed.
    if (mask0 == 0xffffc000.toInt()) {
      return UrlsApplicationConfiguration(
          aboutUs = aboutUs,
          legalNotice = legalNotice,
          privacyPolicy = privacyPolicy,
          salesConditions = salesConditions,
          faq = faq,
          personalDataContact = personalDataContact,
          reveil = reveil,
          weekend = weekend,
          stories = stories,
          sources = sources,
          sourcesCountries = sourcesCountries,
          countries = countries,
          depeches = depeches,
          horoscope = horoscope
      )
    } else {
      // This branch is reached when at least one key was missing. For example, a missing "faq" key
      // leaves bit 4 set, and the synthetic constructor then applies the declared default (null)
      // to each parameter whose bit is still set.
      @Suppress("UNCHECKED_CAST")
      var constructorRefLocal = this.constructorRef
      if (constructorRefLocal == null) {
        // The parameter list is the fourteen Strings followed by the int mask and the
        // default-constructor marker, so it must track the data class's property order and types.
        constructorRefLocal =  
            UrlsApplicationConfiguration::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRefLocal
      }
      // The trailing null fills the marker slot, which exists only to tell this constructor
      // signature apart from the others.
      return constructorRefLocal.newInstance(
          aboutUs,
          legalNotice,
          privacyPolicy,
          salesConditions,
          faq,
          personalDataContact,
          reveil,
          weekend,
          stories,
          sources,
          sourcesCountries,
          countries,
          depeches,
          horoscope,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key each time, including those whose value is null; whether a null entry appears
   * in the output depends on the writer's serializeNulls setting. A null value_ throws instead of
   * being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UrlsApplicationConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("about_us")
    nullableStringAdapter.toJson(writer, value_.aboutUs)
    writer.name("legal_notice")
    nullableStringAdapter.toJson(writer, value_.legalNotice)
    writer.name("privacy_policy")
    nullableStringAdapter.toJson(writer, value_.privacyPolicy)
    writer.name("sales_conditions")
    nullableStringAdapter.toJson(writer, value_.salesConditions)
    writer.name("faq")
    nullableStringAdapter.toJson(writer, value_.faq)
    writer.name("personal_data_contact")
    nullableStringAdapter.toJson(writer, value_.personalDataContact)
    writer.name("reveil")
    nullableStringAdapter.toJson(writer, value_.reveil)
    writer.name("weekend")
    nullableStringAdapter.toJson(writer, value_.weekend)
    writer.name("stories")
    nullableStringAdapter.toJson(writer, value_.stories)
    writer.name("sources")
    nullableStringAdapter.toJson(writer, value_.sources)
    writer.name("sources_countries")
    nullableStringAdapter.toJson(writer, value_.sourcesCountries)
    writer.name("countries")
    nullableStringAdapter.toJson(writer, value_.countries)
    writer.name("depeches")
    nullableStringAdapter.toJson(writer, value_.depeches)
    writer.name("horoscope")
    nullableStringAdapter.toJson(writer, value_.horoscope)
    writer.endObject()
  }
}
