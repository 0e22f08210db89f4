/*
 * Converts RubricPagerItem to and from JSON objects with Moshi. Each property goes through an
 * adapter that is obtained once from the supplied Moshi. Reading matches field names against a
 * fixed option list and records in a bit mask which defaulted properties were seen. It then calls
 * either the primary constructor or a reflective default-arguments constructor, which is cached
 * after first use. Writing emits all seven fields in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi [JsonAdapter] for [RubricPagerItem], mapping its properties to their JSON field names.
 */
class RubricPagerItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RubricPagerItem>() {
  /**
   * selectName returns a name's index in this list, so the order here fixes the branch numbers
   * used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type",
    "id",
    "title",
    "parsing_filter",
    "left_illustration",
    "rubric_id",
    "disable_nav_bar_fold"
  )

  private val nullablePagerItemTypeAdapter: JsonAdapter<PagerItemType?> =
    moshi.adapter(
      PagerItemType::class.java, emptySet(), "type"
    )

  /**
   * One String adapter is shared by id, title and rubric_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "id"
  )

  private val nullableStreamFilterAdapter: JsonAdapter<StreamFilter?> =
    moshi.adapter(
      StreamFilter::class.java, emptySet(), "parsingFilter"
    )

  private val nullableReusableIllustrationAdapter: JsonAdapter<ReusableIllustration?> =
    moshi.adapter(
      ReusableIllustration::class.java, emptySet(), "leftIllustration"
    )

  /**
   * Adapter for the primitive boolean, so an explicit JSON null for disable_nav_bar_fold is
   * rejected in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.javaPrimitiveType!!, emptySet(), "disableNavBarFold"
  )

  /**
   * Default-arguments constructor, looked up by reflection on the first read that needs it and
   * reused afterwards; volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<RubricPagerItem>? = null

  override fun fromJson(reader: JsonReader): RubricPagerItem {
    var type: PagerItemType? = null
    var id: String? = null
    var title: String? = null
    var parsingFilter: StreamFilter? = null
    var leftIllustration: ReusableIllustration? = null
    var rubricId: String? = null
    // Starts at false so the later non-null assertion holds; if the field is absent, the mask
    // still routes construction through the default-arguments path.
    var disableNavBarFold: Boolean? = false
    // All bits start set, and each defaulted property that appears clears its bit (0x1 type, 0x10
    // left_illustration, 0x40 disable_nav_bar_fold). Any bit left set tells the synthetic
    // constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown field: both the name and the value are consumed so parsing continues with the
          // next field.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = nullablePagerItemTypeAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          // Required field: an explicit JSON null fails here, while absence is caught after the
          // loop.
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull(
              "id", "id", reader
            )
          }
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull(
              "title", "title", reader
            )
          }
        }
        // parsing_filter clears no mask bit, so whether it is present does not change which
        // constructor is chosen.
        3 -> parsingFilter = nullableStreamFilterAdapter.fromJson(reader)
        4 -> {
          leftIllustration = nullableReusableIllustrationAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          rubricId = stringAdapter.fromJson(reader)
          if (rubricId == null) {
            throw Util.unexpectedNull(
              "rubricId", "rubric_id", reader
            )
          }
        }
        6 -> {
          disableNavBarFold = booleanAdapter.fromJson(reader)
          if (disableNavBarFold == null) {
            throw Util.unexpectedNull(
              "disableNavBarFold", "disable_nav_bar_fold", reader
            )
          }
          mask = mask and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffae is -1 with 0x1, 0x10 and 0x40 cleared (0x51 in total), meaning every defaulted
    // property was present. If only type is missing, the mask is 0xffffffaf and the else branch
    // runs.
    return if (mask == 0xffffffae.toInt()) {
      RubricPagerItem(
        type = type,
        id = id ?: throw Util.missingProperty(
          "id", "id", reader
        ),
        title = title ?: throw Util.missingProperty(
          "title", "title", reader
        ),
        parsingFilter = parsingFilter,
        leftIllustration = leftIllustration,
        rubricId = rubricId ?: throw Util.missingProperty(
          "rubricId", "rubric_id", reader
        ),
        disableNavBarFold = disableNavBarFold!!
      )
    } else {
      // Some defaulted properties are absent: use the default-arguments constructor with the bit mask
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RubricPagerItem> = this.constructorRef ?: RubricPagerItem::
      class.java.getDeclaredConstructor(
        PagerItemType::class.java,
        String::class.java,
        String::class.java,
        StreamFilter::class.java,
        ReusableIllustration::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker; missing
      // required fields still throw before the call.
      localConstructor.newInstance(
        type,
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty(
          "title", "title", reader
        ),
        parsingFilter,
        leftIllustration,
        rubricId ?: throw Util.missingProperty(
          "rubricId", "rubric_id", reader
        ),
        disableNavBarFold,
        mask,
        null
      )
    }
  }

  /**
   * A null value throws, so callers that need null support must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RubricPagerItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullablePagerItemTypeAdapter.toJson(writer, value_.type)

    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("parsing_filter")
    nullableStreamFilterAdapter.toJson(writer, value_.parsingFilter)

    writer.name("left_illustration")
    nullableReusableIllustrationAdapter.toJson(writer, value_.leftIllustration)

    writer.name("rubric_id")
    stringAdapter.toJson(writer, value_.rubricId)

    writer.name("disable_nav_bar_fold")
    booleanAdapter.toJson(writer, value_.disableNavBarFold)

    writer.endObject()
  }

  /**
   * Capacity 37 equals the output length: 21 for "GeneratedJsonAdapter(", 15 for the class name
   * and 1 for ")".
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("RubricPagerItem").append(')')
  }
}
