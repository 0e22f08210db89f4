/*
 * Reads and writes RateCommentSendRequest as JSON, requiring rating, pageId, pageType and urlWeb
 * while content is optional. fromJson fills nullable locals key by key and tracks in mask0 which
 * defaulted parameters were seen. It then calls the primary constructor, or, when content was
 * absent, the Kotlin default-argument constructor found by reflection, so the declared default
 * applies.
 */
package fr.torralio.user.authentication.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RateCommentSendRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RateCommentSendRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rating", "content", "pageId",
      "pageType", "urlWeb")

  /**
   * javaPrimitiveType requests the primitive int adapter, matching the non-null rating.
   */
  private val ratingAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "rating")

  private val contentAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "content")

  /**
   * This one String adapter serves pageId, pageType and urlWeb.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "pageId")

  @Volatile
  private var constructorRef: Constructor<RateCommentSendRequest>? = null

  override fun fromJson(reader: JsonReader): RateCommentSendRequest {
    var rating: Int? = null
    var content: String? = null
    var pageId: String? = null
    var pageType: String? = null
    var urlWeb: String? = null
    // All bits start set; bit n stands for constructor parameter n, and a set bit means "use the
    // default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rating = ratingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
              reader)
        }
        1 -> {
          // This field is not required; tolerate null.
          content = contentAdapter.fromJson(reader)

          // Unset the bit to mark content as present
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "pageId",
              reader)
        }
        3 -> {
          pageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageType",
              "pageType", reader)
        }
        4 -> {
          urlWeb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlWeb", "urlWeb",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only content has a default, so 0xfffffffd means content was present and the plain
    // constructor suffices; missing required fields still throw.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RateCommentSendRequest(
          rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
          pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
          pageType = pageType ?: throw Util.missingProperty("pageType", "pageType", reader),
          urlWeb = urlWeb ?: throw Util.missingProperty("urlWeb", "urlWeb", reader),
          content = content,
      )
    }
    // Parameter types are the five properties in declaration order, then the int mask and the
    // marker type that the default-argument constructor takes.
    val localConstructor: Constructor<RateCommentSendRequest> = this.constructorRef ?:
        RateCommentSendRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Here mask0 is still -1, so set bit 1 makes the constructor substitute content's default
    // null; the trailing null fills the marker slot.
    return localConstructor.newInstance(
        rating ?: throw Util.missingProperty("rating", "rating", reader),
        content,
        pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
        pageType ?: throw Util.missingProperty("pageType", "pageType", reader),
        urlWeb ?: throw Util.missingProperty("urlWeb", "urlWeb", reader),
        mask0,
        null
    )
  }

  /**
   * Every name is written, including content when it is null; a null value itself throws unless
   * the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: RateCommentSendRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    ratingAdapter.toJson(writer, value.rating)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.name("pageId")
    stringAdapter.toJson(writer, value.pageId)
    writer.name("pageType")
    stringAdapter.toJson(writer, value.pageType)
    writer.name("urlWeb")
    stringAdapter.toJson(writer, value.urlWeb)
    writer.endObject()
  }

  /**
   * 44 is the exact length: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RateCommentSendRequest").append(')')
    }
}
