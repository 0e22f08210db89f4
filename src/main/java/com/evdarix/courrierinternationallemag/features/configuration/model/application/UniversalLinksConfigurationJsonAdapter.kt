/*
 * Converts UniversalLinksConfiguration to and from JSON with Moshi, matching keys against a fixed
 * name list and reading every value through one nullable String adapter. While reading, fromJson
 * records in a bit mask which keys it met. With all seven present it calls the ordinary
 * constructor; otherwise it looks up the Kotlin defaults constructor once, caches it in
 * constructorRef, and passes the mask so absent parameters take their defaults. toJson writes the
 * same seven keys in the same order, and unknown input keys are skipped.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UniversalLinksConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<UniversalLinksConfiguration>() {

    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches and the mask bit (1 shl index) in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("article_regex_named", "weekend_regex", "stories_regex", "reveil_regex", "live_regex", "password_lost_regex", "password_reset_regex")

    /**
     * One adapter serves all seven fields because each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "articleRegexNamed")

    @Volatile
    private var `constructorRef`: Constructor<UniversalLinksConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"UniversalLinksConfiguration"})"

    override fun fromJson(reader: JsonReader): UniversalLinksConfiguration {
        // Starts with every bit set; reading the key at index i clears bit i, so a set bit means
        // that parameter was absent.
        var mask = -1
        var articleRegexNamed: String? = null
        var weekendRegex: String? = null
        var storiesPageRegex: String? = null
        var reveilRegex: String? = null
        var liveRegex: String? = null
        var passwordLostRegex: String? = null
        var passwordResetRegex: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleRegexNamed = nullableStringAdapter.fromJson(reader)
                    // A JSON null here still clears the bit, so an explicit null is passed as
                    // given rather than replaced by the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    weekendRegex = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    storiesPageRegex = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    reveilRegex = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    liveRegex = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    passwordLostRegex = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    passwordResetRegex = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                -1 -> {
                    // Unknown keys have both name and value consumed so the loop continues with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven fields were present: no defaults are needed
        if (mask == 127.inv().toInt()) {
            return UniversalLinksConfiguration(
                articleRegexNamed,
                weekendRegex,
                storiesPageRegex,
                reveilRegex,
                liveRegex,
                passwordLostRegex,
                passwordResetRegex
            )
        } else {
            // Missing fields take their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<UniversalLinksConfiguration>? =
                this.`constructorRef`
            // Reading the field once into a local keeps the null check and the use on the same
            // value; two threads may both do the lookup and store equivalent constructors.
            val constructorRef = if (localConstructor == null) {
                // The signature is the seven Strings, then the Int mask, then the marker type that
                // identifies the defaults constructor.
                val constructor =
                    UniversalLinksConfiguration::class.java.getDeclaredConstructor(
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        java.lang.String::class.java, Integer::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.`constructorRef` = constructor
                constructor
            } else {
                localConstructor
            }
            // Example: if only weekend_regex was read, mask is -1 and not 2 = -3, so bits 0 and 2
            // to 6 are set and those six parameters take their defaults. The trailing null fills
            // the marker parameter.
            return constructorRef.newInstance(
                articleRegexNamed,
                weekendRegex,
                storiesPageRegex,
                reveilRegex,
                liveRegex,
                passwordLostRegex,
                passwordResetRegex,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UniversalLinksConfiguration?) {
        // Non-null input is required here; null handling must come from wrapping the adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each value goes through the nullable adapter, so how a null field appears in the output
        // follows the writer's null setting.
        writer.name("article_regex_named")
        nullableStringAdapter.toJson(writer, value.articleRegexNamed)

        writer.name("weekend_regex")
        nullableStringAdapter.toJson(writer, value.weekendRegex)

        writer.name("stories_regex")
        nullableStringAdapter.toJson(writer, value.storiesPageRegex)

        writer.name("reveil_regex")
        nullableStringAdapter.toJson(writer, value.reveilRegex)

        writer.name("live_regex")
        nullableStringAdapter.toJson(writer, value.liveRegex)

        writer.name("password_lost_regex")
        nullableStringAdapter.toJson(writer, value.passwordLostRegex)

        writer.name("password_reset_regex")
        nullableStringAdapter.toJson(writer, value.passwordResetRegex)

        writer.endObject()
    }
}
