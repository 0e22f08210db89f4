/*
 * Converts CookiesList to and from a JSON object with keys url and cookies. fromJson reads keys in
 * any order, skips unknown ones, and records which keys it saw in a bit mask. When both were
 * present it calls the constructor directly; otherwise it calls, through reflection, Kotlin's
 * default-arguments constructor so missing fields take their declared defaults. toJson always
 * writes both keys.
 */
package fr.torralio.user

import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class CookiesListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CookiesList>() {
  /**
   * Index 0 and 1 here are the values selectName returns for the when branches below.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("url",
      "cookies")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val nullableCollectionOfStringAdapter: JsonAdapter<Collection<String>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, String::class.java), emptySet(), "cookies")

  /**
   * Looked up by reflection on the first fromJson that lacks a key, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<CookiesList>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CookiesList").append(')') }

  override fun fromJson(reader: JsonReader2): CookiesList {
    reader.beginObject()
    var url: String? = null
    var cookies: Collection<String>? = null
    // Starts with every bit set; bit 0 is cleared when url is seen and bit 1 when cookies is seen,
    // and set bits tell the defaults constructor which parameters to default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra JSON fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so it counts as present.
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          cookies = nullableCollectionOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
      }
    }
    reader.endObject()
    // Both keys seen gives -4 (0xfffffffc). Only url seen leaves -2, so bit 1 stays set and
    // cookies takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      CookiesList(
        url = url,
        cookies = cookies
      )
    } else {
      val localConstructor: Constructor<CookiesList> = this.constructorRef ?:
          CookiesList::class.java.getDeclaredConstructor(String::class.java, Collection::class.java,
          Int::class.javaPrimitiveType, EmptySets.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that distinguishes the defaults constructor.
      localConstructor.newInstance(
          url,
          cookies,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter3, value: CookiesList?) {
    // Only non-null values are handled; nullSafe() is needed to write a null CookiesList.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("cookies")
    // Both names are written even when the values are null.
    nullableCollectionOfStringAdapter.toJson(writer, value.cookies)
    writer.endObject()
  }
}
