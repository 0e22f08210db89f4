/*
 * Converts SubscriptionIncitement to and from a JSON object with Moshi, using one nullable String
 * adapter for all nine fields. fromJson matches each name against options by index and records in
 * a bit mask which properties appeared. If all nine appeared it calls the primary constructor;
 * otherwise it calls the Kotlin default-argument constructor, found by reflection and cached.
 * toJson writes the nine names in the same order as options.
 */
package fr.torralio.foundation.features_configuration

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionIncitementJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionIncitement>() {

    /**
     * Order matters: selectName returns the index into this list, and the when branches in
     * fromJson depend on those indexes.
     */
    private val options = JsonReader.Options.of(
        "title_text",
        "subtitle_text",
        "subscription_text",
        "subscription_deeplink",
        "footer_text",
        "footer_deeplink",
        "login_text",
        "login_underlined_text",
        "register_source"
    )

    /**
     * Requested for String with no qualifiers; the String? type lets it read and write JSON null,
     * and the last argument only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "titleText"
    )

    override fun toString(): String {
        // 44 is the exact length of the result: "GeneratedJsonAdapter(" has 21 chars,
        // "SubscriptionIncitement" has 22, and the closing parenthesis adds 1.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("SubscriptionIncitement").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SubscriptionIncitement {

        // Starts with every bit set, and each property read clears its own bit, from 0x1 for
        // titleText to 0x100 for registerSource. After all nine are read the value is -1 with the
        // low nine bits cleared, which is -512.
        var _mask = -1
        reader.beginObject()

        var titleText: String? = null
        var subtitleText: String? = null
        var subscriptionText: String? = null
        var subscriptionDeeplink: String? = null
        var footerText: String? = null
        var footerDeeplink: String? = null
        var loginText: String? = null
        var loginUnderlinedText: String? = null
        var registerSource: String? = null
        // A repeated key overwrites the earlier value. A JSON null still counts as present and
        // clears the bit.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is consumed together with its value so the loop can go on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    titleText = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x1.inv()
                }

                1 -> {
                    subtitleText = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x2.inv()
                }

                2 -> {
                    subscriptionText = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x4.inv()
                }

                3 -> {
                    subscriptionDeeplink = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x8.inv()
                }

                4 -> {
                    footerText = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x10.inv()
                }

                5 -> {
                    footerDeeplink = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x20.inv()
                }

                6 -> {
                    loginText = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x40.inv()
                }

                7 -> {
                    loginUnderlinedText = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x80.inv()
                }

                8 -> {
                    registerSource = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // All nine properties were read, so no defaults are needed
        if (_mask == -512) {
            return SubscriptionIncitement(
                titleText,
                subtitleText,
                subscriptionText,
                subscriptionDeeplink,
                footerText,
                footerDeeplink,
                loginText,
                loginUnderlinedText,
                registerSource,
            )
        }

        // Looks up the synthetic constructor that takes nine strings, an int mask and a marker,
        // and caches it. A set bit in the mask tells it to use the declared default for that
        // parameter. For example, if only title_text arrived, the mask is -2, so the other eight
        // parameters take their null default.
        val _constructorCache = this.cachedConstructor ?: SubscriptionIncitement::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }
        // The trailing null fills the marker parameter, which exists only to give this constructor
        // a distinct signature.
        return _constructorCache.newInstance(
            titleText,
            subtitleText,
            subscriptionText,
            subscriptionDeeplink,
            footerText,
            footerDeeplink,
            loginText,
            loginUnderlinedText,
            registerSource,
            _mask,
            null
        )
    }

    /**
     * Volatile, so a constructor found on one thread is visible to the others. Threads racing on
     * the first lookup may each find it, and the last write is kept.
     */
    @Volatile
    private var cachedConstructor: Constructor<SubscriptionIncitement>? = null

    override fun toJson(writer: JsonWriter, value: SubscriptionIncitement?) {
        // Nulls are rejected here, so callers that must write null need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null. Whether a null pair reaches the
        // output depends on the writer's serializeNulls setting.
        writer.name("title_text")
        stringAdapter.toJson(writer, value.titleText)
        writer.name("subtitle_text")
        stringAdapter.toJson(writer, value.subtitleText)
        writer.name("subscription_text")
        stringAdapter.toJson(writer, value.subscriptionText)
        writer.name("subscription_deeplink")
        stringAdapter.toJson(writer, value.subscriptionDeeplink)
        writer.name("footer_text")
        stringAdapter.toJson(writer, value.footerText)
        writer.name("footer_deeplink")
        stringAdapter.toJson(writer, value.footerDeeplink)
        writer.name("login_text")
        stringAdapter.toJson(writer, value.loginText)
        writer.name("login_underlined_text")
        stringAdapter.toJson(writer, value.loginUnderlinedText)
        writer.name("register_source")
        stringAdapter.toJson(writer, value.registerSource)
        writer.endObject()
    }
}
