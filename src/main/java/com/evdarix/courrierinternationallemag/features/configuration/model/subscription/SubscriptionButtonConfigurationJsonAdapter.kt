/*
 * Converts SubscriptionButtonConfiguration to and from a JSON object with the keys text,
 * tint_color and background_color through Moshi. Reading matches each key against options and
 * passes its value to a nested adapter. It also records in a bit mask which keys were seen. The
 * mask then picks either the plain constructor or a reflective default-argument constructor, which
 * is cached in constructorRef. Writing emits the three keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import fr.torralio.foundation.element.ElementColor
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi

class SubscriptionButtonConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionButtonConfiguration>() {
    /**
     * The position of each key here is the index selectName returns, and the when branches and
     * mask bits in fromJson depend on it, so reordering keys means renumbering both.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "text", "tint_color", "background_color"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * One adapter serves both tint_color and background_color.
     */
    private val nullableElementColorAdapter: JsonAdapter<ElementColor?> =
        moshi.adapter(ElementColor::class.java, emptySet(), "tintColor")

    @Volatile
    private var constructorRef: Constructor<SubscriptionButtonConfiguration>? = null

    override fun fromJson(reader: JsonReader2): SubscriptionButtonConfiguration {
        // A bit still set marks a property missing from the JSON, left to its default value.
        var localMask = -1
        var LocalVarText: String? = null
        var LocalVarTintColor: ElementColor? = null
        var LocalVarBackgroundColor: ElementColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    LocalVarText = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the null replaces the
                    // default; a repeated key overwrites the earlier value.
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    LocalVarTintColor = nullableElementColorAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    LocalVarBackgroundColor = nullableElementColorAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all three low bits of -1 gives 0xfffffff8, meaning every key was present. With
        // only text present the mask is 0xfffffffe, so the else path runs with bits 2 and 4 still
        // set, and the constructor applies the defaults for tintColor and backgroundColor.
        if (localMask == 0xfffffff8.toInt()) {
            return SubscriptionButtonConfiguration(
                text = LocalVarText,
                tintColor = LocalVarTintColor,
                backgroundColor = LocalVarBackgroundColor,
            )
        } else {
            // The parameter list must match the default-argument constructor: the three
            // properties, the int mask and EmptySets.DEFAULT_CONSTRUCTOR_MARKER, which is passed
            // as null below.
            val localConstructor = constructorRef ?: SubscriptionButtonConfiguration::class.java.getDeclaredConstructor(
                String::class.java, ElementColor::class.java, ElementColor::class.java, Int::class.javaPrimitiveType, EmptySets.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(
                LocalVarText, LocalVarTintColor, LocalVarBackgroundColor, localMask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter3, value_: SubscriptionButtonConfiguration?) {
        if (value_ == null) {
            // Null values are rejected here; nullSafe() wraps the adapter so that it writes JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("tint_color")
        nullableElementColorAdapter.toJson(writer, value_.tintColor)
        writer.name("background_color")
        nullableElementColorAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 53 equals the length of the appended text.
        return buildString(53) { append("GeneratedJsonAdapter(SubscriptionButtonConfiguration)") }
    }
}
