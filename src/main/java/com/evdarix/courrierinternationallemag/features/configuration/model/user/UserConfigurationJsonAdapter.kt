/*
 * Converts between JSON objects and UserConfiguration with Moshi, reading twelve snake_case keys
 * and writing them back under the same names. Nested values go through child adapters created once
 * from the Moshi instance passed to the constructor, and the five interval fields share one Double
 * adapter. While reading, fromJson clears one bit of a mask for each key it finds. It then calls
 * the Kotlin constructor directly when every key was present. Otherwise it uses a constructor that
 * takes the mask, looked up by reflection and cached in constructorRef, so UserConfiguration
 * supplies defaults for the missing keys. toJson ignores any mask and emits all twelve keys in a
 * fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.user

import com.evdarix.courrierinternationallemag.features.configuration.model.application.user.AppleSigninConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.user.FakeMagentoIdConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.user.GoogleSigninConfiguration
import fr.torralio.user.CookiesList
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<UserConfiguration>() {
    @Volatile
    private var constructorRef: Constructor<UserConfiguration>? = null

    /**
     * A key's position in this list is the index selectName returns, and fromJson uses that index
     * both to pick the branch and to pick the mask bit, so entry n clears bit n. For example,
     * "fake_magento_id" is index 8 and clears 0x100. Reordering keys without reordering the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "urls",
        "login_success_interval",
        "login_failure_interval",
        "silent_login_max_interval",
        "silent_login_from_push_max_interval",
        "login_max_logout_delay",
        "google_signin",
        "apple_signin",
        "fake_magento_id",
        "logout_cookies",
        "premium_service",
        "authorization"
    )

    private val urlsAdapter: JsonAdapter<UrlsUserConfiguration> =
        moshi.adapter(UrlsUserConfiguration::class.java, emptySet(), "urls")

    /**
     * Shared by all five interval properties. The boxed Double type matches the nullable Double?
     * fields, and the name argument is only used by Moshi to describe a failed lookup.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "loginSuccessInterval")

    private val googleSigninAdapter: JsonAdapter<GoogleSigninConfiguration> =
        moshi.adapter(GoogleSigninConfiguration::class.java, emptySet(), "googleSignin")

    private val appleSigninAdapter: JsonAdapter<AppleSigninConfiguration?> =
        moshi.adapter(AppleSigninConfiguration::class.java, emptySet(), "appleSignin")

    private val fakeMagentoIdAdapter: JsonAdapter<FakeMagentoIdConfiguration> =
        moshi.adapter(FakeMagentoIdConfiguration::class.java, emptySet(), "fakeMagentoId")

    /**
     * Built from a parameterized type so Moshi sees the element type CookiesList; a raw List class
     * would lose it.
     */
    private val logoutCookiesAdapter: JsonAdapter<List<CookiesList>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CookiesList::class.java),
            emptySet(),
            "logoutCookies"
        )

    private val premiumServiceAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "premiumService")

    private val authorizationAdapter: JsonAdapter<AuthorizationConfiguration> =
        moshi.adapter(AuthorizationConfiguration::class.java, emptySet(), "authorization")

    override fun toString(): String = "GeneratedJsonAdapter(UserConfiguration)"

    /**
     * Reads one JSON object and skips unknown keys. A duplicate key overwrites the earlier value
     * because each branch simply reassigns. An empty object leaves every local null and every mask
     * bit set, so all properties take their defaults.
     */
    override fun fromJson(reader: JsonReader): UserConfiguration {
        reader.beginObject()

        var urls: UrlsUserConfiguration? = null
        // Starts with all 32 bits set. Bit n stays set until the key at options index n is seen,
        // and the mask-taking constructor treats a set bit as "use the default for this
        // parameter".
        var mask0 = -1
        var loginSuccessInterval: Double? = null
        var loginFailureInterval: Double? = null
        var loginMaxInterval: Double? = null
        var loginFromPushMaxInterval: Double? = null
        var loginMaxLogoutDelay: Double? = null
        var googleSignin: GoogleSigninConfiguration? = null
        var appleSignin: AppleSigninConfiguration? = null
        var fakeMagentoId: FakeMagentoIdConfiguration? = null
        var logoutCookies: List<CookiesList>? = null
        var premiumService: String? = null
        var authorization: AuthorizationConfiguration? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key must have both its name and its value consumed, or the reader
                    // would be left mid-entry for the next hasNext or selectName.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    urls = this.urlsAdapter.fromJson(reader)
                    // 0x1.inv() is every bit except bit 0, so the AND clears only the urls bit.
                    // Whatever the adapter returns, null included, counts as present.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    loginSuccessInterval = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    loginFailureInterval = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    loginMaxInterval = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    loginFromPushMaxInterval = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    loginMaxLogoutDelay = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    googleSignin = this.googleSigninAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    appleSignin = this.appleSigninAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    fakeMagentoId = this.fakeMagentoIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    logoutCookies = this.logoutCookiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    premiumService = this.premiumServiceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    authorization = this.authorizationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        // Matches the beginObject above, leaving the reader positioned after this object for any
        // enclosing adapter.
        reader.endObject()

        // All properties were read; otherwise the synthetic constructor fills in the defaults of the missing ones
        if (mask0 == -4096) {
            // With all 12 keys read, bits 0 to 11 are cleared from -1, leaving 0xFFFFF000, which
            // is -4096. If only "authorization" were missing, bit 11 (0x800) would remain set,
            // giving -2048, and control would go to the reflective path below.
            return UserConfiguration(
                urls = urls,
                loginSuccessInterval = loginSuccessInterval,
                loginFailureInterval = loginFailureInterval,
                loginMaxInterval = loginMaxInterval,
                loginFromPushMaxInterval = loginFromPushMaxInterval,
                loginMaxLogoutDelay = loginMaxLogoutDelay,
                googleSignin = googleSignin,
                appleSignin = appleSignin,
                fakeMagentoId = fakeMagentoId,
                logoutCookies = logoutCookies,
                premiumService = premiumService,
                authorization = authorization
            )
        }
        // The parameters are the twelve property types, with List raw because generics are erased,
        // followed by the Int mask and the DefaultConstructorMarker. The first caller stores the
        // constructor in constructorRef so later calls skip reflection.
        val localConstructor: Constructor<UserConfiguration> = this.constructorRef
            ?: UserConfiguration::class.java.getDeclaredConstructor(
                UrlsUserConfiguration::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                GoogleSigninConfiguration::class.java,
                AppleSigninConfiguration::class.java,
                FakeMagentoIdConfiguration::class.java,
                List::class.java,
                String::class.java,
                AuthorizationConfiguration::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes mask0 so that each still-set bit makes the constructor use that property's
        // default instead of the null local. The marker slot gets null; it only exists to tell
        // this constructor apart from the public one.
        return localConstructor.newInstance(
            urls,
            loginSuccessInterval,
            loginFailureInterval,
            loginMaxInterval,
            loginFromPushMaxInterval,
            loginMaxLogoutDelay,
            googleSignin,
            appleSignin,
            fakeMagentoId,
            logoutCookies,
            premiumService,
            authorization,
            mask0,
            null
        )
    }

    /**
     * Writes every property, nulls included, in the same order as options. The keys are repeated
     * here as literals, so renaming one in options but not here would make fromJson skip that
     * field on the way back in.
     */
    override fun toJson(writer: JsonWriter, value_: UserConfiguration?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("urls")
        urlsAdapter.toJson(writer, value.urls)
        writer.name("login_success_interval")
        doubleAdapter.toJson(writer, value.loginSuccessInterval)
        writer.name("login_failure_interval")
        doubleAdapter.toJson(writer, value.loginFailureInterval)
        writer.name("silent_login_max_interval")
        doubleAdapter.toJson(writer, value.loginMaxInterval)
        writer.name("silent_login_from_push_max_interval")
        doubleAdapter.toJson(writer, value.loginFromPushMaxInterval)
        writer.name("login_max_logout_delay")
        doubleAdapter.toJson(writer, value.loginMaxLogoutDelay)
        writer.name("google_signin")
        googleSigninAdapter.toJson(writer, value.googleSignin)
        writer.name("apple_signin")
        appleSigninAdapter.toJson(writer, value.appleSignin)
        writer.name("fake_magento_id")
        fakeMagentoIdAdapter.toJson(writer, value.fakeMagentoId)
        writer.name("logout_cookies")
        logoutCookiesAdapter.toJson(writer, value.logoutCookies)
        writer.name("premium_service")
        premiumServiceAdapter.toJson(writer, value.premiumService)
        writer.name("authorization")
        authorizationAdapter.toJson(writer, value.authorization)
        writer.endObject()
    }
}
