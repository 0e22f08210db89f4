/*
 * Converts WebviewPagerItem to and from a JSON object with Moshi, with one delegate adapter per
 * value type. fromJson reads keys in any order and skips unknown ones. It also keeps a bit mask of
 * which of type, left_illustration and disable_nav_bar_fold appeared. That mask decides between
 * calling the primary constructor directly and calling a defaults constructor found by reflection
 * and cached. toJson writes all seven keys back in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebviewPagerItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebviewPagerItem>() {

    /**
     * Each name's position here is the index selectName returns in fromJson, so reordering this
     * list means renumbering the when branches.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("type",
            "id",
            "title",
            "parsing_filter",
            "left_illustration",
            "content_url",
            "disable_nav_bar_fold")

    private val nullablePagerItemTypeAdapter: JsonAdapter<PagerItemType?> = moshi.adapter(PagerItemType::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStreamFilterAdapter: JsonAdapter<StreamFilter?> = moshi.adapter(StreamFilter::class.java,
            emptySet(), "parsingFilter")

    private val nullableReusableIllustrationAdapter: JsonAdapter<ReusableIllustration?> =
            moshi.adapter(ReusableIllustration::class.java, emptySet(), "leftIllustration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "disableNavBarFold")

    /**
     * The reflective lookup runs on the first partial object and is stored here; threads racing on
     * it only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WebviewPagerItem>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WebviewPagerItem").append(')')
    }

    override fun fromJson(reader: JsonReader2): WebviewPagerItem {
        var type: PagerItemType? = null
        var id: String? = null
        var title: String? = null
        var parsingFilter: StreamFilter? = null
        var leftIllustration: ReusableIllustration? = null
        var contentUrl: String? = null
        // The placeholder false is ignored when the key is absent, since bit 6 then stays set and
        // the constructor applies its own default.
        var disableNavBarFold: Boolean? = false
        // Starts with every bit set. Reading a defaulted property clears the bit at its
        // constructor position: type 0, left_illustration 4, disable_nav_bar_fold 6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1 without consuming the name, so the name is read here
                    // and its value skipped; unknown keys are ignored.
                    reader.nextName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.nullablePagerItemTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                // A JSON null fails at once with unexpectedNull, while an absent key is caught
                // only after the loop by missingProperty.
                1 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // No mask bit is kept for this key, so an absent parsing_filter is passed as plain
                // null.
                3 -> parsingFilter = this.nullableStreamFilterAdapter.fromJson(reader)
                4 -> {
                    leftIllustration = this.nullableReusableIllustrationAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> contentUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUrl",
                        "content_url", reader)
                6 -> {
                    disableNavBarFold = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disableNavBarFold",
                            "disable_nav_bar_fold", reader)
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read: the primary constructor can be used directly.
        @Suppress("UNCHECKED_CAST")
        if (mask0 == -82) {
            // Reached when all three bits were cleared (-1 minus 1, 16 and 64 gives -82). The
            // Boolean cast holds because bit 6 is cleared only after a non-null value is stored.
            return WebviewPagerItem(type = type,
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    parsingFilter = parsingFilter,
                    leftIllustration = leftIllustration,
                    contentUrl = contentUrl ?: throw Util.missingProperty("contentUrl", "content_url", reader),
                    disableNavBarFold = disableNavBarFold as Boolean)
        } else {
            // Example: JSON without type gives -1 & ~16 & ~64 = -81. Bit 0 stays set, so this
            // constructor uses the default for type.
            val localConstructor: Constructor<WebviewPagerItem> =
                    this.constructorRef ?: WebviewPagerItem::class.java.getDeclaredConstructor(PagerItemType::class.java,
                    String::class.java,
                            String::class.java,
                            StreamFilter::class.java,
                            ReusableIllustration::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The trailing mask tells the constructor which defaults to apply, and null fills the
            // marker parameter.
            return localConstructor.newInstance(type,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    parsingFilter,
                    leftIllustration,
                    contentUrl ?: throw Util.missingProperty("contentUrl", "content_url", reader),
                    disableNavBarFold,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter3, value_: WebviewPagerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable keys are written too; whether a null value appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        this.nullablePagerItemTypeAdapter.toJson(writer, value_.type)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("parsing_filter")
        this.nullableStreamFilterAdapter.toJson(writer, value_.parsingFilter)
        writer.name("left_illustration")
        this.nullableReusableIllustrationAdapter.toJson(writer, value_.leftIllustration)
        writer.name("content_url")
        this.stringAdapter.toJson(writer, value_.contentUrl)
        writer.name("disable_nav_bar_fold")
        this.booleanAdapter.toJson(writer, value_.disableNavBarFold)
        writer.endObject()
    }
}
