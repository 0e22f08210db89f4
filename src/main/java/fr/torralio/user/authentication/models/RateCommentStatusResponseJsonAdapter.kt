/*
 * Reads and writes RateCommentStatusResponse, where rating and content may each be absent or null.
 * fromJson records in mask0 which keys appeared and, when either is missing, builds the object
 * through the reflectively found default-argument constructor so the declared defaults fill the
 * gaps.
 */
package fr.torralio.user.authentication.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RateCommentStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RateCommentStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rating", "content")

  /**
   * javaObjectType requests the boxed Integer adapter, matching the nullable rating.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "rating")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<RateCommentStatusResponse>? = null

  override fun fromJson(reader: JsonReader): RateCommentStatusResponse {
    var rating: Int? = null
    var content: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rating = nullableIntAdapter.fromJson(reader)
          // rating is parameter 0, so 0xfffffffe clears bit 0; content clears bit 1 with
          // 0xfffffffd.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          content = nullableStringAdapter.fromJson(reader)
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
    // Both bits cleared gives 0xfffffffc; with only rating present mask0 stays 0xfffffffe and the
    // path below runs, where set bit 1 makes content default to null.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RateCommentStatusResponse(rating, content)
    }
    // Looked up on first need and cached in the volatile constructorRef.
    val localConstructor: Constructor<RateCommentStatusResponse> = this.constructorRef ?:
        RateCommentStatusResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        rating,
        content,
        mask0,
        null
    )
  }

  /**
   * Both names are always written, with null values handed to the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: RateCommentStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value.rating)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RateCommentStatusResponse").append(')')
    }
}
