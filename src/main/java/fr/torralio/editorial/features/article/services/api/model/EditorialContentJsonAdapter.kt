/*
 * Converts EditorialContent to and from a JSON object with snake_case keys, using one Moshi
 * sub-adapter per property type, with several of them shared. fromJson walks the object once. It
 * matches each name against the options table by position, reads the value with the matching
 * sub-adapter and clears that property's bit in a presence mask. When every key was seen it calls
 * the primary constructor; otherwise it calls the Kotlin default-argument constructor through
 * reflection, cached in constructorRef, so absent keys take their declared defaults. toJson writes
 * all 19 keys in the same order the options table lists them.
 */
package fr.torralio.editorial.features.article.services.api.model

import fr.torralio.foundation.element.ElementColor
import fr.torralio.foundation.webview.model.Metadata
import fr.torralio.foundation.webview.model.WebviewTemplate
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every sub-adapter is resolved from this Moshi instance once, at construction, so it must already
 * know how to handle each nested type.
 */
class EditorialContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditorialContent>() {

    /**
     * The position of each name is both its branch number in fromJson and its bit in mask0, so
     * inserting or reordering a name means renumbering both; "sharing" feeds the share property
     * and "audio" feeds textToSpeechContent.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "metadata",
            "template_id",
            "template_vars",
            "templates",
            "base_url",
            "background_color",
            "hide_vertical_scroll_indicator",
            "hide_horizontal_scroll_indicator",
            "ready_timeout",
            "element",
            "analytics_data",
            "analytics_source",
            "favorites",
            "newsletters",
            "read_history",
            "sharing",
            "audio",
            "offered_article",
            "alternate_editions"
        )

    private val metadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    /**
     * Shared by template_id, base_url and analytics_source.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "templateId")

    /**
     * Shared by template_vars and analytics_data; the values are typed Any, so Moshi returns JSON
     * numbers as Double, objects as maps and arrays as lists.
     */
    private val stringObjectMapAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "templateVars"
        )

    private val templatesAdapter: JsonAdapter<Map<String, WebviewTemplate>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, WebviewTemplate::class.java),
            emptySet(),
            "templates"
        )

    private val backgroundColorAdapter: JsonAdapter<ElementColor?> =
        moshi.adapter(ElementColor::class.java, emptySet(), "backgroundColor")

    /**
     * Uses the boxed Boolean type so a JSON null stays null instead of becoming false; shared by
     * both scroll indicator keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideVerticalScrollIndicator")

    /**
     * Uses the boxed Double type so a JSON null for ready_timeout stays null instead of becoming
     * 0.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "webviewReadyTimeout")

    private val elementAdapter: JsonAdapter<EditorialContentElement?> =
        moshi.adapter(EditorialContentElement::class.java, emptySet(), "element")

    private val favoritesAdapter: JsonAdapter<EditorialContentFavorites?> =
        moshi.adapter(EditorialContentFavorites::class.java, emptySet(), "favorites")

    private val newslettersAdapter: JsonAdapter<EditorialContentNewsletters?> =
        moshi.adapter(EditorialContentNewsletters::class.java, emptySet(), "newsletters")

    private val readHistoryAdapter: JsonAdapter<EditorialContentReadHistory?> =
        moshi.adapter(EditorialContentReadHistory::class.java, emptySet(), "readHistory")

    /**
     * Reads and writes the sharing key, whose property is named share on EditorialContent.
     */
    private val sharingAdapter: JsonAdapter<EditorialContentSharing?> =
        moshi.adapter(EditorialContentSharing::class.java, emptySet(), "share")

    /**
     * Reads and writes the audio key.
     */
    private val textToSpeechContentAdapter: JsonAdapter<EditorialContentTextToSpeechContent?> =
        moshi.adapter(EditorialContentTextToSpeechContent::class.java, emptySet(), "textToSpeechContent")

    private val offeredArticleAdapter: JsonAdapter<OfferedArticle?> =
        moshi.adapter(OfferedArticle::class.java, emptySet(), "offeredArticle")

    private val alternateEditionsAdapter: JsonAdapter<AlternateEditions?> =
        moshi.adapter(AlternateEditions::class.java, emptySet(), "alternateEditions")

    @Volatile
    private var constructorRef: Constructor<EditorialContent>? = null

    /**
     * Expects the reader to be positioned at an object and consumes it through its closing brace;
     * if a key repeats, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): EditorialContent? {
        reader.beginObject()
        var metadata: Metadata? = null
        var templateId: String? = null
        var templateVars: Map<String, Any>? = null
        var templates: Map<String, WebviewTemplate>? = null
        var baseUrl: String? = null
        var backgroundColor: ElementColor? = null
        var hideVerticalScrollIndicator: Boolean? = null
        var hideHorizontalScrollIndicator: Boolean? = null
        var webviewReadyTimeout: Double? = null
        var element: EditorialContentElement? = null
        var analyticsData: Map<String, Any>? = null
        var analyticsSource: String? = null
        var favorites: EditorialContentFavorites? = null
        var newsletters: EditorialContentNewsletters? = null
        var readHistory: EditorialContentReadHistory? = null
        var sharing: EditorialContentSharing? = null
        var textToSpeech: EditorialContentTextToSpeechContent? = null
        var offeredArticle: OfferedArticle? = null
        var alternateEditions: AlternateEditions? = null
        // A set bit marks a property absent from the JSON, so its default value is used.
        var mask0 = -1
        // Starting from -1, all 32 bits are set; only bits 0 to 18 are ever cleared, one for each
        // name in options.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName drops the unmatched name and skipValue skips its whole value,
                    // nested content included, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is JSON null, so an
                    // explicit null replaces the declared default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    templateId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    templateVars = stringObjectMapAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    templates = templatesAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    baseUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    backgroundColor = backgroundColorAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    hideVerticalScrollIndicator = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    hideHorizontalScrollIndicator = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    webviewReadyTimeout = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    element = elementAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    analyticsData = stringObjectMapAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    analyticsSource = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    favorites = favoritesAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    newsletters = newslettersAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    readHistory = readHistoryAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    sharing = sharingAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    textToSpeech = textToSpeechContentAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    offeredArticle = offeredArticleAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    alternateEditions = alternateEditionsAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
            }
        }
        reader.endObject()
        // -524288 is -1 with its low 19 bits cleared, which means all 19 keys appeared; if only
        // metadata was missing, mask0 would be -524287 and the else branch would run.
        return if (mask0 == -524288) {
            // Every property was supplied, so no default is needed and the constructor is called
            // directly, without reflection.
            EditorialContent(
                metadata,
                templateId,
                templateVars,
                templates,
                baseUrl,
                backgroundColor,
                hideVerticalScrollIndicator,
                hideHorizontalScrollIndicator,
                webviewReadyTimeout,
                element,
                analyticsData,
                analyticsSource,
                favorites,
                newsletters,
                readHistory,
                sharing,
                textToSpeech,
                offeredArticle,
                alternateEditions
            )
        } else {
            // The synthetic constructor takes the 19 properties, then the int mask that selects
            // which arguments get defaults, then a marker parameter; the boxed Boolean and Double
            // classes must match its signature exactly or the lookup throws NoSuchMethodException.
            val localConstructor = constructorRef
                ?: EditorialContent::class.java.getDeclaredConstructor(
                    Metadata::class.java,
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    String::class.java,
                    ElementColor::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Double::class.javaObjectType,
                    EditorialContentElement::class.java,
                    Map::class.java,
                    String::class.java,
                    EditorialContentFavorites::class.java,
                    EditorialContentNewsletters::class.java,
                    EditorialContentReadHistory::class.java,
                    EditorialContentSharing::class.java,
                    EditorialContentTextToSpeechContent::class.java,
                    OfferedArticle::class.java,
                    AlternateEditions::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The constructor ignores the null placeholders passed for absent properties because
            // their bits are still set in mask0; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                metadata,
                templateId,
                templateVars,
                templates,
                baseUrl,
                backgroundColor,
                hideVerticalScrollIndicator,
                hideHorizontalScrollIndicator,
                webviewReadyTimeout,
                element,
                analyticsData,
                analyticsSource,
                favorites,
                newsletters,
                readHistory,
                sharing,
                textToSpeech,
                offeredArticle,
                alternateEditions,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key, including those whose value is null; whether a null value keeps its key in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EditorialContent?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("template_id")
        stringAdapter.toJson(writer, value_.templateId)
        writer.name("template_vars")
        stringObjectMapAdapter.toJson(writer, value_.templateVars)
        writer.name("templates")
        templatesAdapter.toJson(writer, value_.templates)
        writer.name("base_url")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("background_color")
        backgroundColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("hide_vertical_scroll_indicator")
        booleanAdapter.toJson(writer, value_.hideVerticalScrollIndicator)
        writer.name("hide_horizontal_scroll_indicator")
        booleanAdapter.toJson(writer, value_.hideHorizontalScrollIndicator)
        writer.name("ready_timeout")
        doubleAdapter.toJson(writer, value_.webviewReadyTimeout)
        writer.name("element")
        elementAdapter.toJson(writer, value_.element)
        writer.name("analytics_data")
        stringObjectMapAdapter.toJson(writer, value_.analyticsData)
        writer.name("analytics_source")
        stringAdapter.toJson(writer, value_.analyticsSource)
        writer.name("favorites")
        favoritesAdapter.toJson(writer, value_.favorites)
        writer.name("newsletters")
        newslettersAdapter.toJson(writer, value_.newsletters)
        writer.name("read_history")
        readHistoryAdapter.toJson(writer, value_.readHistory)
        writer.name("sharing")
        // The key written is sharing but the value comes from share, which matches what fromJson
        // reads at index 15.
        sharingAdapter.toJson(writer, value_.share)
        writer.name("audio")
        // Written under audio, the key that fromJson maps to index 16.
        textToSpeechContentAdapter.toJson(writer, value_.textToSpeechContent)
        writer.name("offered_article")
        offeredArticleAdapter.toJson(writer, value_.offeredArticle)
        writer.name("alternate_editions")
        alternateEditionsAdapter.toJson(writer, value_.alternateEditions)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(EditorialContent)"
}
