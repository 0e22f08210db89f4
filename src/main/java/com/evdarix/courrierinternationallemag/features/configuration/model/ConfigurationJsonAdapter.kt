/*
 * Converts a Configuration to and from a JSON object with eleven snake_case keys, each matched to
 * one constructor parameter. Every value is delegated to a nullable adapter that is fetched from
 * the Moshi instance once, when this adapter is built. Reading walks the object once: it matches
 * each key through the options table, stores the value in a local and clears that key's bit in a
 * mask, and skips unknown keys. If every key appeared, the constructor is called directly.
 * Otherwise a reflective default-argument constructor receives the mask, so absent keys take their
 * Kotlin defaults. Writing emits all keys in one fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model

import com.evdarix.courrierinternationallemag.features.configuration.model.application.ApplicationConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.CustomBrowserConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.WebviewsConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.cmp.CmpConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.embeddedcontents.EmbeddedContentsConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.metadata.MetadataConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.subscription.SubscriptionConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.support.ClientSupportConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies.ThirdPartiesConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.user.UserConfiguration

import fr.torralio.foundation.webview.model.WebviewTemplate

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {

  /**
   * Positions in this list are the indices that selectName returns, so they must stay in step with
   * the when branches and mask bits in fromJson; moving a name without moving its branch would
   * send its value to the wrong field.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("metadata", "application", "user", "subscription",
      "custom_browser", "cmp", "client_support", "third_parties", "embedded_contents", "templates",
          "webviews")

  /**
   * Each adapter is resolved once here and reused on every call; the last argument is the Kotlin
   * property name Moshi puts in error messages, not the JSON key.
   */
  private val nullableMetadataConfigurationAdapter: JsonAdapter<MetadataConfiguration?> =
      moshi.adapter(MetadataConfiguration::class.java, emptySet(), "metadata")

  private val nullableApplicationConfigurationAdapter:
      JsonAdapter<ApplicationConfiguration?> = moshi.adapter(ApplicationConfiguration::class.java,
      emptySet(), "application")

  private val nullableUserConfigurationAdapter: JsonAdapter<UserConfiguration?> =
      moshi.adapter(UserConfiguration::class.java, emptySet(), "user")

  private val nullableSubscriptionConfigurationAdapter:
      JsonAdapter<SubscriptionConfiguration?> = moshi.adapter(SubscriptionConfiguration::class.java,
      emptySet(), "subscription")

  private val nullableCustomBrowserConfigurationAdapter:
      JsonAdapter<CustomBrowserConfiguration?> =
      moshi.adapter(CustomBrowserConfiguration::class.java, emptySet(), "customBrowser")

  private val nullableCmpConfigurationAdapter: JsonAdapter<CmpConfiguration?> =
      moshi.adapter(CmpConfiguration::class.java, emptySet(), "cmp")

  private val nullableClientSupportConfigurationAdapter:
      JsonAdapter<ClientSupportConfiguration?> = moshi.adapter(ClientSupportConfiguration::class.java,
      emptySet(), "clientSupport")

  private val nullableThirdPartiesConfigurationAdapter:
      JsonAdapter<ThirdPartiesConfiguration?> = moshi.adapter(ThirdPartiesConfiguration::class.java,
      emptySet(), "thirdParties")

  private val nullableEmbeddedContentsConfigurationAdapter:
      JsonAdapter<EmbeddedContentsConfiguration?> =
      moshi.adapter(EmbeddedContentsConfiguration::class.java, emptySet(), "embeddedContents")

  /**
   * The map type is built with Types.newParameterizedType so Moshi supplies an adapter for
   * Map<String, WebviewTemplate> with typed values rather than for a raw Map.
   */
  private val nullableMapOfStringWebviewTemplateAdapter: JsonAdapter<Map<String, @JvmSuppressWildcards
      WebviewTemplate>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      WebviewTemplate::class.java), emptySet(), "templates")

  private val nullableWebviewsConfigurationAdapter:
      JsonAdapter<WebviewsConfiguration?> = moshi.adapter(WebviewsConfiguration::class.java,
      emptySet(), "webviews")

  @Volatile
  private var constructorRef: Constructor<Configuration>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Configuration").append(')')
    }

  /**
   * The reader must be positioned at a JSON object, otherwise beginObject throws; a key repeated
   * in the input overwrites the earlier value, and its bit is simply cleared again.
   */
  override fun fromJson(reader: JsonReader): Configuration {
    var metadata: MetadataConfiguration? = null
    var application: ApplicationConfiguration? = null
    var user: UserConfiguration? = null
    var subscription: SubscriptionConfiguration? = null
    var customBrowser: CustomBrowserConfiguration? = null
    var cmp: CmpConfiguration? = null
    var clientSupport: ClientSupportConfiguration? = null
    var thirdParties: ThirdPartiesConfiguration? = null
    var embeddedContents: EmbeddedContentsConfiguration? = null
    var templates: Map<String, WebviewTemplate>? = null
    var webviews: WebviewsConfiguration? = null
    // Each cleared bit marks a parameter that was read from the JSON
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          metadata = nullableMetadataConfigurationAdapter.fromJson(reader)
          // mask starts at -1 with all 32 bits set, and key i clears bit i, so bits 0 to 10 track
          // the eleven parameters; a JSON null still clears its bit, so that parameter receives
          // null instead of its default.
          mask = mask and 0x1.inv()
          }
        1 -> {
          application = nullableApplicationConfigurationAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
          }
        2 -> {
          user = nullableUserConfigurationAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
          }
        3 -> {
          subscription = nullableSubscriptionConfigurationAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
          }
        4 -> {
          customBrowser = nullableCustomBrowserConfigurationAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
          }
        5 -> {
          cmp = nullableCmpConfigurationAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
          }
        6 -> {
          clientSupport = nullableClientSupportConfigurationAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
          }
        7 -> {
          thirdParties = nullableThirdPartiesConfigurationAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
          }
        8 -> {
          embeddedContents = nullableEmbeddedContentsConfigurationAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
          }
        9 -> {
          templates = nullableMapOfStringWebviewTemplateAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
          }
        10 -> {
          webviews = nullableWebviewsConfigurationAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with its low eleven bits cleared, meaning every key appeared. Example: a
    // body holding only metadata and user leaves mask at -1 and not 0x1 and not 0x4, which is
    // 0xfffffffa, so this test fails and the reflective path runs.
    if (mask == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      
      return Configuration(
          metadata = metadata,
          application = application,
          user = user,
          subscription = subscription,
          customBrowser = customBrowser,
          cmp = cmp,
          clientSupport = clientSupport,
          thirdParties = thirdParties,
          embeddedContents = embeddedContents,
          templates = templates,
          webviews = webviews
      )
    }
    // The requested signature is Kotlin's default-argument constructor: the eleven parameter
    // types, with the map erased to Map, then an int bit mask and a trailing marker parameter.
    val localConstructor: Constructor<Configuration> = this.constructorRef ?:
        Configuration::class.java.getDeclaredConstructor(MetadataConfiguration::class.java,
        ApplicationConfiguration::class.java, UserConfiguration::class.java,
        SubscriptionConfiguration::class.java, CustomBrowserConfiguration::class.java,
        CmpConfiguration::class.java, ClientSupportConfiguration::class.java,
        ThirdPartiesConfiguration::class.java, EmbeddedContentsConfiguration::class.java,
        Map::class.java, WebviewsConfiguration::class.java, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
        this.constructorRef = it
        }
    // Bits still set in mask tell that constructor which parameters take their defaults, and the
    // marker argument is passed as null; reflection failures from newInstance propagate to the
    // caller uncaught.
    return localConstructor.newInstance(
        metadata,
        application,
        user,
        subscription,
        customBrowser,
        cmp,
        clientSupport,
        thirdParties,
        embeddedContents,
        templates,
        webviews,
        mask,
        null
    )
  }

  /**
   * Writes all eleven keys in the same order as options; a null property is handed to its adapter
   * unchanged, and the writer's serializeNulls setting decides whether that name and a null appear
   * in the output.
   */
  override fun toJson(writer: JsonWriter, value_: Configuration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metadata")
    nullableMetadataConfigurationAdapter.toJson(writer, value_.metadata)
    writer.name("application")
    nullableApplicationConfigurationAdapter.toJson(writer, value_.application)
    writer.name("user")
    nullableUserConfigurationAdapter.toJson(writer, value_.user)
    writer.name("subscription")
    nullableSubscriptionConfigurationAdapter.toJson(writer, value_.subscription)
    writer.name("custom_browser")
    nullableCustomBrowserConfigurationAdapter.toJson(writer, value_.customBrowser)
    writer.name("cmp")
    nullableCmpConfigurationAdapter.toJson(writer, value_.cmp)
    writer.name("client_support")
    nullableClientSupportConfigurationAdapter.toJson(writer, value_.clientSupport)
    writer.name("third_parties")
    nullableThirdPartiesConfigurationAdapter.toJson(writer, value_.thirdParties)
    writer.name("embedded_contents")
    nullableEmbeddedContentsConfigurationAdapter.toJson(writer, value_.embeddedContents)
    writer.name("templates")
    nullableMapOfStringWebviewTemplateAdapter.toJson(writer, value_.templates)
    writer.name("webviews")
    nullableWebviewsConfigurationAdapter.toJson(writer, value_.webviews)
    writer.endObject()
  }
}
