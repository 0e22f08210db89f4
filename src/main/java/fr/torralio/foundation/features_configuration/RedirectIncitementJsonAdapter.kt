/*
 * Reads and writes RedirectIncitement, whose seven fields are all optional nullable strings that
 * share one String adapter. fromJson reads names in any order, skips unknown ones, and clears one
 * mask bit for each field it meets, from bit 0 for title_text to bit 6 for
 * footer_underlined_deeplink. If all seven were seen, the primary constructor is used. Otherwise
 * the Kotlin default-arguments constructor is found by reflection, cached in constructorRef, and
 * passed the mask so that absent fields take their declared defaults. toJson writes the same seven
 * names in the same order.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * These names are used by both the read options and toJson, so reading and writing use the same
 * JSON names.
 */
private const val FIELD_TITLE_TEXT = "title_text"
private const val FIELD_SUBTITLE_TEXT = "subtitle_text"
private const val FIELD_BUTTON_TEXT = "button_text"
private const val FIELD_BUTTON_DEEPLINK = "button_deeplink"
private const val FIELD_FOOTER_TEXT = "footer_text"
private const val FIELD_FOOTER_UNDERLINED_TEXT = "footer_underlined_text"
private const val FIELD_FOOTER_UNDERLINED_DEEPLINK = "footer_underlined_deeplink"

class RedirectIncitementJsonAdapter(moshi: Moshi) : JsonAdapter<RedirectIncitement>() {

    @Volatile
    private var constructorRef: Constructor<RedirectIncitement>? = null

    /**
     * selectName returns a name's position in this list, and that position must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        FIELD_TITLE_TEXT,
        FIELD_SUBTITLE_TEXT,
        FIELD_BUTTON_TEXT,
        FIELD_BUTTON_DEEPLINK,
        FIELD_FOOTER_TEXT,
        FIELD_FOOTER_UNDERLINED_TEXT,
        FIELD_FOOTER_UNDERLINED_DEEPLINK
    )

    /**
     * One adapter serves all seven fields, since each one is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "titleText")

    override fun fromJson(reader: JsonReader): RedirectIncitement {
        reader.beginObject()
        var titleText: String? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask = -1
        var subtitleText: String? = null
        var buttonText: String? = null
        var buttonDeeplink: String? = null
        var footerText: String? = null
        var footerUnderlinedText: String? = null
        var footerUnderlinedDeeplink: String? = null
        // Fields may arrive in any order, and a repeated name overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the null is passed as given
                    // rather than defaulted.
                    titleText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    subtitleText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    buttonDeeplink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    footerText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    footerUnderlinedText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    footerUnderlinedDeeplink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 6 from -1 leaves -1 & ~0x7F = -128. With only title_text and
        // button_text present, mask is -1 & ~1 & ~4 = -6, so the other five fields take defaults.
        if (mask == -128) {
            return RedirectIncitement(
                titleText = titleText,
                subtitleText = subtitleText,
                buttonText = buttonText,
                buttonDeeplink = buttonDeeplink,
                footerText = footerText,
                footerUnderlinedText = footerUnderlinedText,
                footerUnderlinedDeeplink = footerUnderlinedDeeplink
            )
        } else {
            // Defaults are applied through the synthetic constructor for the missing optional parameters
            val constructor: Constructor<RedirectIncitement> = this.constructorRef
                ?: RedirectIncitement::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask comes after the seven values, and the trailing null fills the
            // DefaultConstructorMarker slot.
            return constructor.newInstance(
                titleText,
                subtitleText,
                buttonText,
                buttonDeeplink,
                footerText,
                footerUnderlinedText,
                footerUnderlinedDeeplink,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RedirectIncitement?) {
        // A null value is refused here; wrapping the adapter in nullSafe deals with null before
        // this call.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seven names are written, and null values are kept or dropped according to the
        // writer's serializeNulls setting.
        writer.name(FIELD_TITLE_TEXT)
        nullableStringAdapter.toJson(writer, value_.titleText)
        writer.name(FIELD_SUBTITLE_TEXT)
        nullableStringAdapter.toJson(writer, value_.subtitleText)
        writer.name(FIELD_BUTTON_TEXT)
        nullableStringAdapter.toJson(writer, value_.buttonText)
        writer.name(FIELD_BUTTON_DEEPLINK)
        nullableStringAdapter.toJson(writer, value_.buttonDeeplink)
        writer.name(FIELD_FOOTER_TEXT)
        nullableStringAdapter.toJson(writer, value_.footerText)
        writer.name(FIELD_FOOTER_UNDERLINED_TEXT)
        nullableStringAdapter.toJson(writer, value_.footerUnderlinedText)
        writer.name(FIELD_FOOTER_UNDERLINED_DEEPLINK)
        nullableStringAdapter.toJson(writer, value_.footerUnderlinedDeeplink)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(RedirectIncitement)")
    }
}
