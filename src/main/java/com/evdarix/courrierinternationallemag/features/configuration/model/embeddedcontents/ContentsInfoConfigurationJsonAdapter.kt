/*
 * Converts ContentsInfoConfiguration to and from a JSON object with the keys cache_file_name, url
 * and hash. Each value goes through a nullable String adapter obtained from Moshi.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.embeddedcontents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContentsInfoConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentsInfoConfiguration>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("cache_file_name", "url", "hash")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cacheFileName")

  override fun fromJson(reader: JsonReader): ContentsInfoConfiguration {
    reader.beginObject()
    var cacheFileName: String? = null
    var url: String? = null
    var hash: String? = null
    while (reader.hasNext()) {
      // selectName returns the index of the matched key in options, so 0, 1 and 2 follow the order
      // given to Options.of. Any other key gives -1, and its name and value are skipped. A missing
      // key leaves its field null, and a repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> cacheFileName = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> hash = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentsInfoConfiguration(
        cacheFileName = cacheFileName,
        url = url,
        hash = hash
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentsInfoConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cache_file_name")
    // A null property goes through the nullable adapter as a JSON null. Whether the key still
    // appears depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.cacheFileName)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("hash")
    nullableStringAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ContentsInfoConfiguration").append(')') }
}
