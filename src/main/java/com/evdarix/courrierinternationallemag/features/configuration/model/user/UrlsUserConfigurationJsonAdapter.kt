/*
 * Converts UrlsUserConfiguration to and from a JSON object whose thirteen snake_case keys map
 * one-to-one onto its String properties. fromJson matches each key against a fixed options table
 * and reads the value through one shared nullable String adapter. It also clears one bit per key
 * seen in a mask, and skips unknown keys. If every key appeared it calls the primary constructor
 * directly; otherwise it calls Kotlin's default-arguments constructor by reflection, cached after
 * the first lookup. toJson writes all thirteen keys in table order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UrlsUserConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UrlsUserConfiguration>() {
    /**
     * Key order fixes the index selectName returns: index i picks branch i in fromJson and bit i
     * of mask0. Inserting or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("login", "silent_login",
            "signup", "user_info", "password_reset_request", "password_reset_change",
            "password_change", "google_refresh_token", "google_login", "google_silent_login",
            "google_signup", "web_account", "web_newsletters")

    /**
     * One adapter with no qualifier annotations serves all thirteen fields, since each is a
     * nullable String; a JSON null becomes Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "login")

    @Volatile
    private var constructorRef: Constructor<UrlsUserConfiguration>? = null

    /**
     * Capacity 43 is exactly the length of "GeneratedJsonAdapter(UrlsUserConfiguration)".
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("UrlsUserConfiguration").append(')') }

    override fun fromJson(reader: JsonReader): UrlsUserConfiguration {
        reader.beginObject()
        var login: String? = null
        var silentLogin: String? = null
        var signup: String? = null
        var userInfo: String? = null
        var passwordResetRequest: String? = null
        var passwordResetChange: String? = null
        var passwordChange: String? = null
        var googleRefreshToken: String? = null
        var googleLogin: String? = null
        var googleSilentLogin: String? = null
        var googleSignup: String? = null
        var webAccount: String? = null
        var webNewsletters: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit, so a bit still set in
        // the low 13 marks a property that was absent. A repeated key overwrites the earlier value
        // and leaves its bit cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    login = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear. Each later branch clears the next bit up,
                    // ending with bit 12 (0xffffefff) for web_newsletters.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    silentLogin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    signup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    passwordResetRequest = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    passwordResetChange = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    passwordChange = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    googleRefreshToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    googleLogin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    googleSilentLogin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    googleSignup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    webAccount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    webNewsletters = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                -1 -> {
                    // -1 means the name is not in options. Both the name and its whole value,
                    // including a nested object or array, are consumed so the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is all bits set except the low 13, which mask0 reaches only when every key
        // was seen. For example, with only login and signup present, bits 0 and 2 are cleared,
        // mask0 is 0xfffffffa, and the else branch runs.
        if (mask0 == 0xffffe000.toInt()) {
            return UrlsUserConfiguration(
                login = login,
                silentLogin = silentLogin,
                signup = signup,
                userInfo = userInfo,
                passwordResetRequest = passwordResetRequest,
                passwordResetChange = passwordResetChange,
                passwordChange = passwordChange,
                googleRefreshToken = googleRefreshToken,
                googleLogin = googleLogin,
                googleSilentLogin = googleSilentLogin,
                googleSignup = googleSignup,
                webAccount = webAccount,
                webNewsletters = webNewsletters
            )
        } else {
            // The parameter list is the 13 Strings, then the int mask, then the marker type,
            // matching Kotlin's default-arguments constructor. Adding a property means changing
            // this list, the arguments below and the mask check.
            val localConstructor: Constructor<UrlsUserConfiguration> =
                this.constructorRef ?:
                    UrlsUserConfiguration::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Each property whose bit is still set in mask0 takes its declared default, which is
            // null here. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                login,
                silentLogin,
                signup,
                userInfo,
                passwordResetRequest,
                passwordResetChange,
                passwordChange,
                googleRefreshToken,
                googleLogin,
                googleSilentLogin,
                googleSignup,
                webAccount,
                webNewsletters,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UrlsUserConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. Each property goes to the String adapter even when
        // null, so the writer's own null setting decides whether those entries appear.
        writer.beginObject()
        writer.name("login")
        nullableStringAdapter.toJson(writer, value_.login)
        writer.name("silent_login")
        nullableStringAdapter.toJson(writer, value_.silentLogin)
        writer.name("signup")
        nullableStringAdapter.toJson(writer, value_.signup)
        writer.name("user_info")
        nullableStringAdapter.toJson(writer, value_.userInfo)
        writer.name("password_reset_request")
        nullableStringAdapter.toJson(writer, value_.passwordResetRequest)
        writer.name("password_reset_change")
        nullableStringAdapter.toJson(writer, value_.passwordResetChange)
        writer.name("password_change")
        nullableStringAdapter.toJson(writer, value_.passwordChange)
        writer.name("google_refresh_token")
        nullableStringAdapter.toJson(writer, value_.googleRefreshToken)
        writer.name("google_login")
        nullableStringAdapter.toJson(writer, value_.googleLogin)
        writer.name("google_silent_login")
        nullableStringAdapter.toJson(writer, value_.googleSilentLogin)
        writer.name("google_signup")
        nullableStringAdapter.toJson(writer, value_.googleSignup)
        writer.name("web_account")
        nullableStringAdapter.toJson(writer, value_.webAccount)
        writer.name("web_newsletters")
        nullableStringAdapter.toJson(writer, value_.webNewsletters)
        writer.endObject()
    }
}
