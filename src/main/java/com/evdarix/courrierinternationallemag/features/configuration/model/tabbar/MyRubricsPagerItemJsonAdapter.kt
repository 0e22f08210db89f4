/*
 * Converts MyRubricsPagerItem to and from JSON with Moshi, handing each field to an adapter
 * obtained once from the Moshi instance. fromJson accepts keys in any order, skips unknown ones
 * and rejects explicit nulls in non-null fields. It also records in a bit mask which defaulted
 * parameters appeared. When all of them appeared it calls the constructor directly; otherwise it
 * uses Kotlin's defaults constructor, found by reflection and cached, so absent fields get their
 * declared defaults. toJson names all seven keys in declaration order.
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

class MyRubricsPagerItemJsonAdapter(moshi: Moshi) : JsonAdapter<MyRubricsPagerItem>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so this
     * order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title", "parsing_filter", "left_illustration", "disable_nav_bar_fold", "content_url")
    private val nullablePagerItemTypeAdapter: JsonAdapter<PagerItemType?> = moshi.adapter(PagerItemType::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStreamFilterAdapter: JsonAdapter<StreamFilter?> = moshi.adapter(StreamFilter::class.java, emptySet(), "parsingFilter")
    private val nullableReusableIllustrationAdapter: JsonAdapter<ReusableIllustration?> = moshi.adapter(ReusableIllustration::class.java, emptySet(), "leftIllustration")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "disableNavBarFold")

    @Volatile
    private var constructorRef: Constructor<MyRubricsPagerItem>? = null

    override fun fromJson(reader: JsonReader): MyRubricsPagerItem {
        var type: PagerItemType? = null
        var id: String? = null
        var title: String? = null
        var parsingFilter: StreamFilter? = null
        var leftIllustration: ReusableIllustration? = null
        // Starts as false but counts only when bit 5 is cleared; otherwise the constructor's own
        // default is used.
        var disableNavBarFold: Boolean? = false
        var contentUrl: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options. Both the name and its value are
                    // consumed so the reader stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullablePagerItemTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // An explicit JSON null for a non-null property throws here. An absent key throws
                // missingProperty after the loop instead.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> parsingFilter = nullableStreamFilterAdapter.fromJson(reader)
                4 -> {
                    leftIllustration = nullableReusableIllustrationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    disableNavBarFold = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disableNavBarFold", "disable_nav_bar_fold", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> contentUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUrl", "content_url", reader)
            }
        }

        reader.endObject()
        // 0xffffffce is -1 with bits 0, 4 and 5 cleared. Example: JSON without left_illustration
        // leaves bit 4 set, giving a mask of 0xffffffde. The reflective path then runs and
        // leftIllustration gets its default of null.
        if (mask0 == 0xffffffce.toInt()) {
            // All defaulted parameters were present, so the primary constructor can be used
            return MyRubricsPagerItem(
                type = type,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                parsingFilter = parsingFilter,
                leftIllustration = leftIllustration,
                disableNavBarFold = disableNavBarFold as Boolean,
                contentUrl = contentUrl ?: throw Util.missingProperty("contentUrl", "content_url", reader)
            )
        }
        var localConstructor = constructorRef
        return if (localConstructor == null) {
            // The defaults constructor takes the seven parameters, then the int mask and a marker
            // argument that is passed as null. Boolean maps to the primitive type because the
            // property is non-null.
            localConstructor = MyRubricsPagerItem::class.java.getDeclaredConstructor(
                PagerItemType::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                StreamFilter::class.java,
                ReusableIllustration::class.java,
                Boolean::class.javaPrimitiveType,
                java.lang.String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor!!
            localConstructor.newInstance(
                type,
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                parsingFilter,
                leftIllustration,
                disableNavBarFold,
                contentUrl ?: throw Util.missingProperty("contentUrl", "content_url", reader),
                mask0,
                null
            )
        } else {
            localConstructor.newInstance(
                type,
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                parsingFilter,
                leftIllustration,
                disableNavBarFold,
                contentUrl ?: throw Util.missingProperty("contentUrl", "content_url", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MyRubricsPagerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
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
            writer.name("disable_nav_bar_fold")
            booleanAdapter.toJson(writer, value_.disableNavBarFold)
            writer.name("content_url")
            stringAdapter.toJson(writer, value_.contentUrl)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(MyRubricsPagerItem)") }
    }
}
