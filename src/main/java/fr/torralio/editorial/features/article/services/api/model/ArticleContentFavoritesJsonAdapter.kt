/*
 * Moshi adapter that reads and writes ArticleContentFavorites as a JSON object. Both event keys
 * share one adapter that Moshi builds for a List of AnalyticsElementTag, so each list element
 * passes through that tag type's adapter. fromJson keeps a bit mask of the keys it has seen to
 * choose between the plain constructor and the defaults constructor.
 */
package fr.torralio.editorial.features.article.services.api.model

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ArticleContentFavoritesJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleContentFavorites>() {

    /**
     * A name's position in this list is the index that selectName returns, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "add_event", "remove_event", "status_ids")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * The parameterized type keeps the element type, so Moshi resolves an adapter for
     * AnalyticsElementTag instead of untyped values.
     */
    private val analyticsElementTagListAdapter: JsonAdapter<List<AnalyticsElementTag>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AnalyticsElementTag::class.java
        ),
        emptySet(), "addEvent"
    )

    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "statusIds"
    )

    /**
     * The defaults constructor is cached after its first reflective lookup; Volatile publishes it
     * to other threads, and concurrent first calls just look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleContentFavorites>? = null

    override fun toString(): String {
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter(").append("ArticleContentFavorites")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ArticleContentFavorites {
        var id: String? = null
        var addEvent: List<AnalyticsElementTag>? = null
        var removeEvent: List<AnalyticsElementTag>? = null
        var statusIds: List<String>? = null
        // All bits start set, and each key read clears its own bit, from 0x1 for id through 0x8
        // for status_ids; bits left set mark parameters that take their null default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than reported.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    addEvent = analyticsElementTagListAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    removeEvent = analyticsElementTagListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    statusIds = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when all four keys were read. For example, an object
        // with only status_ids leaves 0xfffffff7, and the defaults constructor fills id and both
        // event lists with null.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ArticleContentFavorites(
                id = id,
                addEvent = addEvent,
                removeEvent = removeEvent,
                statusIds = statusIds
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ArticleContentFavorites> = this.constructorRef ?:
                    ArticleContentFavorites::class.java.getDeclaredConstructor(
                        String::class.java, List::class.java, List::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Passing the mask makes the constructor apply defaults for every parameter whose bit
            // is still set, and the final null fills the marker argument.
            localConstructor.newInstance(
                id,
                addEvent,
                removeEvent,
                statusIds,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleContentFavorites?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written in a fixed key order, including null ones, whose output depends
        // on the writer's own null setting.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("add_event")
        analyticsElementTagListAdapter.toJson(writer, value.addEvent)
        writer.name("remove_event")
        analyticsElementTagListAdapter.toJson(writer, value.removeEvent)
        writer.name("status_ids")
        stringListAdapter.toJson(writer, value.statusIds)
        writer.endObject()
    }
}
