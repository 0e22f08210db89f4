/*
 * Converts EditorialContentSharingConfiguration to and from JSON with Moshi. fromJson reads the
 * object once and matches each key against a fixed name table. It clears one bit of a mask for
 * each field it finds. If all fields appeared it calls the plain constructor; otherwise it passes
 * the mask to a cached, reflected default-filling constructor. toJson writes all six names in a
 * fixed order.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import java.lang.reflect.Constructor

class EditorialContentSharingConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditorialContentSharingConfiguration>() {
    /**
     * Each name's position is the index selectName returns and the when branches switch on, so
     * reorder both together or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subject", "text", "url", "url_suffix_template", "template_id", "share_completed_event"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "subject"
    )

    private val shareCompleteEventAdapter: JsonAdapter<List<AnalyticsElementTag>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AnalyticsElementTag::class.java),
            emptySet(), "shareCompleteEvent"
        )

    /**
     * 58 is the exact length: 21 characters of prefix, 36 of class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("EditorialContentSharingConfiguration")
        append(')')
    }

    /**
     * Shared across calls and threads; two threads may both look up the constructor and both store
     * it, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EditorialContentSharingConfiguration>? = null

    override fun fromJson(reader: JsonReader): EditorialContentSharingConfiguration? {
        reader.beginObject()
        var subject: String? = null
        var text: String? = null
        var url: String? = null
        var urlSuffixTemplate: String? = null
        var templateId: String? = null
        var shareCompleteEvent: List<AnalyticsElementTag>? = null
        // All bits start set, and each field read clears its own bit (subject 1, text 2, url 4,
        // url_suffix_template 8, template_id 16, share_completed_event 32); reading only subject
        // and url leaves -6.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is kept rather than the
                    // default; a repeated key overwrites the earlier value.
                    subject = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    text = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    url = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    urlSuffixTemplate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    templateId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    shareCompleteEvent = this.shareCompleteEventAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every key was present.
        return if (mask0 == -64) {
            EditorialContentSharingConfiguration(
                subject, text, url,
                urlSuffixTemplate, templateId, shareCompleteEvent
            )
        } else {
            // Missing fields are filled with their defaults by the synthetic constructor.
            var localConstructorRef: Constructor<EditorialContentSharingConfiguration>? = this.constructorRef
            localConstructorRef ?: EditorialContentSharingConfiguration::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { localConstructorRef = it; constructorRef = it }
            // Set mask bits mark the arguments the synthetic constructor replaces with declared
            // defaults, and the trailing null fills its marker parameter; with -6, text,
            // url_suffix_template, template_id and share_completed_event get null.
            localConstructorRef!!.newInstance(
                subject, text, url,
                urlSuffixTemplate, templateId, shareCompleteEvent, mask0, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EditorialContentSharingConfiguration?
    ) {
        // Null input is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        this.stringAdapter.toJson(writer, value.subject)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("url_suffix_template")
        this.stringAdapter.toJson(writer, value.urlSuffixTemplate)
        writer.name("template_id")
        this.stringAdapter.toJson(writer, value.templateId)
        writer.name("share_completed_event")
        this.shareCompleteEventAdapter.toJson(writer, value.shareCompleteEvent)
        writer.endObject()
    }
}
