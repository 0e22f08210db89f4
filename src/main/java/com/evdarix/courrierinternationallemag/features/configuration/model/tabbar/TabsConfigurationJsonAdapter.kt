/*
 * Converts TabsConfiguration to and from JSON with Moshi, handing the tab list and the hash to
 * adapters built once from the Moshi instance. fromJson records which of the two keys appeared in
 * a bit mask. When both appear it calls the primary constructor. Otherwise it calls the synthetic
 * default-argument constructor by reflection, so the data class defaults fill in the missing
 * fields.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TabsConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TabsConfiguration>() {

    /**
     * The position in this list is what selectName returns: 0 for tabs, 1 for hash, and -1 for any
     * other key, which is skipped.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("tabs", "hash")

    private val nullableListOfNullableTabBarItemAdapter: JsonAdapter<List<TabBarItem?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TabBarItem::class.java), setOf<Annotation>(), "tabs"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf<Annotation>(), "hash"
    )

    @Volatile
    private var constructorRef: Constructor<TabsConfiguration>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TabsConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader2): TabsConfiguration {
        var tabs: List<TabBarItem?>? = null

        var hash: String? = null
        // All bits start set. Clearing bit 0 records tabs and clearing bit 1 records hash, so
        // reading both keys leaves 0xFFFFFFFC.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tabs = nullableListOfNullableTabBarItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // An explicit JSON null for hash throws, because the property is non-null; a
                    // hash key that is absent instead falls back to the default.
                    hash = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hash", "hash", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                else -> {}
            }
        }
        reader.endObject()

        // Both properties were read, so no defaults are needed
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return TabsConfiguration(
                tabs = tabs,
                hash = hash as String
            )
        } else {
            // If only tabs arrived, the mask is 0xFFFFFFFD, and the still-set bit 1 tells this
            // constructor to use hash's default. The looked-up constructor is cached in
            // constructorRef.
            val localConstructor: Constructor<TabsConfiguration> =
                constructorRef
                    ?: TabsConfiguration::class.java.getDeclaredConstructor(
                    List::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                tabs,
                hash,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter3, value: TabsConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written every time, tabs first and then hash.
        writer.beginObject()
        writer.name("tabs")
        nullableListOfNullableTabBarItemAdapter.toJson(writer, value.tabs)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.endObject()
    }
}
