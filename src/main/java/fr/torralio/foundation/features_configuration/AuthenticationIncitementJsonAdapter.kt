/*
 * Reads and writes AuthenticationIncitement JSON. fromJson matches each key against a fixed option
 * list, decodes the value with one shared String adapter and clears one bit of a mask for each key
 * seen. The mask then picks between the plain constructor and Kotlin's synthetic defaults
 * constructor, which is looked up once and cached. toJson writes all five keys in a fixed order.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthenticationIncitementJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticationIncitement>() {

    /**
     * Option indices 0 to 4 match the when branches in fromJson, so reordering these names would
     * send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title_text",
        "subtitle_text",
        "login_text",
        "signup_text",
        "register_source"
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "titleText"
    )

    /**
     * The cached synthetic constructor is volatile so that a lookup made on one thread is seen by
     * others; a race at worst repeats the lookup.
     */
    @Volatile
    private var constructor: Constructor<AuthenticationIncitement>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter")
        append('(')
        append("AuthenticationIncitement")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AuthenticationIncitement {
        var titleText: String? = null
        // The mask starts with every bit set. Bits 0 to 4 stand for the five properties in
        // declaration order, and a bit still set tells the synthetic constructor to use that
        // property's default.
        var constructorMask = 0xffffffff.toInt()
        var subtitleText: String? = null
        var loginText: String? = null
        var signupText: String? = null
        var registerSource: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    titleText = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffe.toInt()
                }
                1 -> {
                    subtitleText = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffd.toInt()
                }
                2 -> {
                    loginText = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffb.toInt()
                }
                3 -> {
                    signupText = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffff7.toInt()
                }
                4 -> {
                    registerSource = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffef.toInt()
                }
                -1 -> {
                    // For an unknown key, both the name and the value are consumed so that the
                    // loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All five keys were present: 0xffffffff with bits 0 to 4 cleared gives 0xffffffe0, so
        // every argument is explicit and no defaults are needed.
        if (constructorMask == 0xffffffe0.toInt()) {
            return AuthenticationIncitement(
                titleText = titleText,
                subtitleText = subtitleText,
                loginText = loginText,
                signupText = signupText,
                registerSource = registerSource,
            )
        } else {
            // Example: if only title_text and login_text are present, the mask is 0xfffffffa. Bits
            // 1, 3 and 4 stay set, so those three properties take their defaults through this
            // constructor, which takes the five strings, the mask and a trailing marker passed as
            // null.
            val localConstructor: Constructor<AuthenticationIncitement> = this.constructor
                ?: AuthenticationIncitement::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructor = it
                }
            return localConstructor.newInstance(
                titleText,
                subtitleText,
                loginText,
                signupText,
                registerSource,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthenticationIncitement?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("title_text")
            stringAdapter.toJson(writer, value_.titleText)
            writer.name("subtitle_text")
            stringAdapter.toJson(writer, value_.subtitleText)
            writer.name("login_text")
            stringAdapter.toJson(writer, value_.loginText)
            writer.name("signup_text")
            stringAdapter.toJson(writer, value_.signupText)
            writer.name("register_source")
            stringAdapter.toJson(writer, value_.registerSource)
            writer.endObject()
        }
    }
}
