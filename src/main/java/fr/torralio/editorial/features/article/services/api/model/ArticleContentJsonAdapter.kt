/*
 * Reads one JSON object into an ArticleContent and writes an ArticleContent back out, mapping
 * seventeen snake_case keys to constructor arguments. fromJson accepts keys in any order, passes
 * each value to the delegate adapter built for its type, and records which keys appeared in a
 * bitmask. If every key appeared, it calls the primary constructor directly. Otherwise it
 * reflectively calls Kotlin's defaults constructor, cached in constructorRef, so absent keys take
 * their declared defaults. toJson writes the same names in the same order.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.torralio.foundation.element.ElementColor
import fr.torralio.foundation.webview.model.Metadata
import fr.torralio.foundation.webview.model.WebviewTemplate
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ArticleContentJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleContent>() {

    /**
     * Each name's position here is both the index selectName returns and the bit index in mask0:
     * the key at index i clears bit 1 shl i. Reordering names without also changing the when
     * branches would send values into the wrong arguments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata",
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
        "favorites",
        "read_history",
        "sharing",
        "audio",
        "offered_article",
        "alternate_editions")

    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "templateId")

    /**
     * Shared by template_vars and analytics_data, because both are Map<String, Any>. stringAdapter
     * is reused the same way for template_id and base_url, and booleanAdapter for both
     * scroll-indicator flags.
     */
    private val templateVarsAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "templateVars")

    private val templatesAdapter: JsonAdapter<Map<String, WebviewTemplate>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, WebviewTemplate::class.java), emptySet(), "templates")

    private val backgroundColorAdapter: JsonAdapter<ElementColor> = moshi.adapter(ElementColor::class.java, emptySet(), "backgroundColor")

    /**
     * The boxed Boolean type (javaObjectType) matches the boxed Boolean parameters in the
     * constructor lookup below; doubleAdapter follows the same rule for Double.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideVerticalScrollIndicator")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "webviewReadyTimeout")

    private val elementAdapter: JsonAdapter<ArticleContentElement> = moshi.adapter(ArticleContentElement::class.java, emptySet(), "element")

    private val favoritesAdapter: JsonAdapter<ArticleContentFavorites> = moshi.adapter(ArticleContentFavorites::class.java, emptySet(), "favorites")

    private val readHistoryAdapter: JsonAdapter<ArticleReadHistory> = moshi.adapter(ArticleReadHistory::class.java, emptySet(), "readHistory")

    private val sharingAdapter: JsonAdapter<EditorialContentSharing> = moshi.adapter(EditorialContentSharing::class.java, emptySet(), "share")

    private val audioAdapter: JsonAdapter<ArticleTextToSpeechContent> = moshi.adapter(ArticleTextToSpeechContent::class.java, emptySet(), "textToSpeechContent")

    private val offeredArticleAdapter: JsonAdapter<OfferedArticle> = moshi.adapter(OfferedArticle::class.java, emptySet(), "offeredArticle")

    private val alternateEditionsAdapter: JsonAdapter<AlternateEditions> = moshi.adapter(AlternateEditions::class.java, emptySet(), "alternateEditions")

    @Volatile
    private var constructorRef: Constructor<ArticleContent>? = null

    /**
     * Builds a new ArticleContent for each JSON object. Keys not listed in options are skipped,
     * and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ArticleContent? {
        var metadata: Metadata? = null
        var templateId: String? = null
        var templateVars: Map<String, Any>? = null
        var templates: Map<String, WebviewTemplate>? = null
        var baseUrl: String? = null
        var backgroundColor: ElementColor? = null
        var hideVerticalScrollIndicator: Boolean? = null
        var hideHorizontalScrollIndicator: Boolean? = null
        var webviewReadyTimeout: Double? = null
        var element: ArticleContentElement? = null
        var analyticsData: Map<String, Any>? = null
        var favorites: ArticleContentFavorites? = null
        var readHistory: ArticleReadHistory? = null
        var sharing: EditorialContentSharing? = null
        var textToSpeechContent: ArticleTextToSpeechContent? = null
        var offeredArticle: OfferedArticle? = null
        var alternateEditions: AlternateEditions? = null

        // Starts with all 32 bits set, and each key read clears its own bit, so any set bit among
        // the low 17 marks an argument that was absent. Example: if only "metadata" and
        // "templates" are present, mask0 becomes -1 and ~1 and ~8 = -10.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    // Whatever the delegate returns, including null, is stored and the bit is
                    // cleared. So a key that is present but reads as null overrides the declared
                    // default instead of falling back to it.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    templateId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    templateVars = templateVarsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    templates = templatesAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    baseUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    backgroundColor = backgroundColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    hideVerticalScrollIndicator = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    hideHorizontalScrollIndicator = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    webviewReadyTimeout = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    element = elementAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    analyticsData = templateVarsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    favorites = favoritesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    readHistory = readHistoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    sharing = sharingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    textToSpeechContent = audioAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    offeredArticle = offeredArticleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    alternateEditions = alternateEditionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // selectName returns -1 for a name not in options. The name and its whole
                    // value, even a nested object or array, are consumed so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it must follow the loop so an enclosing reader resumes right
        // after this object.
        reader.endObject()

        // -131072 is -1 with bits 0 to 16 cleared, i.e. -(1 shl 17). mask0 reaches this value only
        // when all 17 keys were read, so no argument needs a default and the plain constructor is
        // called without reflection.
        return if (mask0 == -131072) {
            ArticleContent(metadata,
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
                favorites,
                readHistory,
                sharing,
                textToSpeechContent,
                offeredArticle,
                alternateEditions)
        } else {
            // Kotlin's defaults constructor takes the 17 arguments, then an Int mask whose set
            // bits mark arguments to replace with their declared defaults, then a
            // DefaultConstructorMarker. The parameter types listed must match the primary
            // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val constructor = constructorRef ?: ArticleContent::class.java.getDeclaredConstructor(Metadata::class.java,
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    String::class.java,
                    ElementColor::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Double::class.javaObjectType,
                    ArticleContentElement::class.java,
                    Map::class.java,
                    ArticleContentFavorites::class.java,
                    ArticleReadHistory::class.java,
                    EditorialContentSharing::class.java,
                    ArticleTextToSpeechContent::class.java,
                    OfferedArticle::class.java,
                    AlternateEditions::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { constructorRef = it }
            // mask0 is passed as is because its bit positions already match the parameter
            // positions. The null placeholders left for absent keys are ignored wherever their bit
            // is set. The trailing null fills the marker slot.
            constructor.newInstance(metadata,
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
                    favorites,
                    readHistory,
                    sharing,
                    textToSpeechContent,
                    offeredArticle,
                    alternateEditions,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 17 names with their property values, in options order. Whether null-valued
        // pairs actually appear in the output is decided by the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("template_id")
        stringAdapter.toJson(writer, value.templateId)
        writer.name("template_vars")
        templateVarsAdapter.toJson(writer, value.templateVars)
        writer.name("templates")
        templatesAdapter.toJson(writer, value.templates)
        writer.name("base_url")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("background_color")
        backgroundColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("hide_vertical_scroll_indicator")
        booleanAdapter.toJson(writer, value.hideVerticalScrollIndicator)
        writer.name("hide_horizontal_scroll_indicator")
        booleanAdapter.toJson(writer, value.hideHorizontalScrollIndicator)
        writer.name("ready_timeout")
        doubleAdapter.toJson(writer, value.webviewReadyTimeout)
        writer.name("element")
        elementAdapter.toJson(writer, value.element)
        writer.name("analytics_data")
        templateVarsAdapter.toJson(writer, value.analyticsData)
        writer.name("favorites")
        favoritesAdapter.toJson(writer, value.favorites)
        writer.name("read_history")
        readHistoryAdapter.toJson(writer, value.readHistory)
        writer.name("sharing")
        sharingAdapter.toJson(writer, value.sharing)
        writer.name("audio")
        audioAdapter.toJson(writer, value.textToSpeechContent)
        writer.name("offered_article")
        offeredArticleAdapter.toJson(writer, value.offeredArticle)
        writer.name("alternate_editions")
        alternateEditionsAdapter.toJson(writer, value.alternateEditions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 36 is exactly the result's length: 21 characters of the fixed prefix, 14
        // for ArticleContent, and 1 for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ArticleContent").append(')')
        }
    }
}
