/*
 * fromJson matches each key to an index through options, keeps the value in a local and clears
 * that field's bit in the mask i. When the object ends, a mask showing all three keys selects the
 * plain constructor. Otherwise the synthetic default-arguments constructor is looked up by
 * reflection once, cached in liveConstructor, and passed the mask. toJson always writes all three
 * keys in a fixed order.
 */
package fr.torralio.foundation.features_configuration

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi

class LiveJsonAdapter(moshi: Moshi) : JsonAdapter<Live>() {

    val options: JsonReader2.Options

    val integerAdapter: JsonAdapter<Int?>

    @Volatile
    var liveConstructor: Constructor<Live>? = null

    val stringAdapter: JsonAdapter<String?>

    init {
        // This order fixes the indices selectName returns: 0 for the URL, and 1 and 2 for the two
        // limits.
        options = JsonReader2.Options.of("contribution_template_url", "max_char_name", "max_char_question")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "contributionTemplateUrl")
        // javaObjectType asks for a boxed Integer so a JSON null can be held; both limits share
        // this adapter.
        integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxCharName")
    }

    override fun fromJson(reader: JsonReader2): Live {
        reader.beginObject()
        // Starts with every bit set; bits 0, 1 and 2 are cleared as their keys are read, and a bit
        // still set tells the synthetic constructor to use that parameter's default.
        var i = -1
        var contributionTemplateUrl: String? = null
        var maxCharName: Int? = null
        var maxCharQuestion: Int? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            maxCharQuestion = this.integerAdapter.fromJson(reader)
                            i = i and -5
                        }
                    } else {
                        maxCharName = this.integerAdapter.fromJson(reader)
                        i = i and -3
                    }
                } else {
                    contributionTemplateUrl = this.stringAdapter.fromJson(reader)
                    i = i and -2
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Example: -1 and -2 and -3 and -5 gives -8, so all three keys were present; if only
        // max_char_name was read, i is -3 and the other two take their null defaults.
        if (i == -8) {
            return Live(contributionTemplateUrl, maxCharName, maxCharQuestion)
        }
        // Fields left unset fall back to their defaults through the synthetic constructor
        val constructor = this.liveConstructor
            ?: Live::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.liveConstructor = it }
        // The arguments follow the lookup above: the three values, the mask, then null for the
        // marker parameter.
        return constructor.newInstance(contributionTemplateUrl, maxCharName, maxCharQuestion, i, null)
    }

    override fun toJson(writer: JsonWriter3, value_: Live?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contribution_template_url")
        this.stringAdapter.toJson(writer, value_.contributionTemplateUrl)
        writer.name("max_char_name")
        this.integerAdapter.toJson(writer, value_.maxCharName)
        writer.name("max_char_question")
        this.integerAdapter.toJson(writer, value_.maxCharQuestion)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(26) { append("GeneratedJsonAdapter(Live)") }
    }
}
