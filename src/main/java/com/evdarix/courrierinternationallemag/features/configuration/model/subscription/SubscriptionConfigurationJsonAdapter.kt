/*
 * Converts SubscriptionConfiguration to and from JSON through Moshi, delegating each of its seven
 * keys to a nested adapter obtained from the Moshi instance. fromJson reads keys in any order and
 * clears one mask bit per key found. If all seven keys were found, it calls the ordinary
 * constructor. Otherwise it passes the mask to a reflectively found default-argument constructor,
 * which is cached in constructorRef, so that missing properties take their declared null defaults.
 * toJson always writes all seven keys in the same order as options.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SubscriptionConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionConfiguration>() {
    /**
     * selectName returns the position of the matched key in this list, and that index picks the
     * when branch and the mask bit 1 shl index. For example, deeplinks is index 5, so it clears
     * 0x20.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "urls", "receipt_check", "products_ids", "offer_change_product_codes", "backward_compatible_tags", "deeplinks", "button"
    )

    private val nullableUrlsSubscriptionConfigurationAdapter: JsonAdapter<UrlsSubscriptionConfiguration?> =
        moshi.adapter(UrlsSubscriptionConfiguration::class.java, emptySet(), "urls")

    private val nullableReceiptCheckConfigurationAdapter: JsonAdapter<ReceiptCheckConfiguration?> =
        moshi.adapter(ReceiptCheckConfiguration::class.java, emptySet(), "receiptCheck")

    /**
     * A single adapter for Collection<String> is built once and shared by products_ids and
     * offer_change_product_codes.
     */
    private val nullableMutableCollectionOfStringAdapter: JsonAdapter<MutableCollection<String>?> = moshi.adapter(
        Types.newParameterizedType(
            Collection::class.java, String::class.java
        ), emptySet(), "productsIds"
    )

    private val nullableBackwardCompatibleTagsAdapter: JsonAdapter<BackwardCompatibleTags?> =
        moshi.adapter(BackwardCompatibleTags::class.java, emptySet(), "backwardCompatibleTags")

    private val nullableDeeplinksConfigurationAdapter: JsonAdapter<DeeplinksConfiguration?> =
        moshi.adapter(DeeplinksConfiguration::class.java, emptySet(), "deeplinks")

    private val nullableSubscriptionButtonConfigurationAdapter: JsonAdapter<SubscriptionButtonConfiguration?> =
        moshi.adapter(SubscriptionButtonConfiguration::class.java, emptySet(), "button")

    @Volatile
    private var constructorRef: Constructor<SubscriptionConfiguration>? = null

    override fun fromJson(reader: JsonReader2): SubscriptionConfiguration {
        // A bit still set marks a property missing from the JSON, left to its default value.
        var localMask = -1
        var LocalVarUrls: UrlsSubscriptionConfiguration? = null
        var LocalVarReceiptCheck: ReceiptCheckConfiguration? = null
        var LocalVarProductsIds: MutableCollection<String>? = null
        var LocalVarOfferChangeProductCodes: MutableCollection<String>? = null
        var LocalVarBackwardCompatibleTags: BackwardCompatibleTags? = null
        var LocalVarDeeplinks: DeeplinksConfiguration? = null
        var LocalVarButton: SubscriptionButtonConfiguration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values, nested ones included, are skipped rather
                    // than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    LocalVarUrls = nullableUrlsSubscriptionConfigurationAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present and bypasses the default.
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    LocalVarReceiptCheck = nullableReceiptCheckConfigurationAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    LocalVarProductsIds = nullableMutableCollectionOfStringAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    // This branch uses the same collection adapter as products_ids.
                    LocalVarOfferChangeProductCodes = nullableMutableCollectionOfStringAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    LocalVarBackwardCompatibleTags = nullableBackwardCompatibleTagsAdapter.fromJson(reader)
                    localMask = localMask and 0x10.inv()
                }
                5 -> {
                    LocalVarDeeplinks = nullableDeeplinksConfigurationAdapter.fromJson(reader)
                    localMask = localMask and 0x20.inv()
                }
                6 -> {
                    LocalVarButton = nullableSubscriptionButtonConfigurationAdapter.fromJson(reader)
                    localMask = localMask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with its seven low bits cleared, meaning every key appeared. For JSON
        // holding only urls and button, the mask is -1 and ~0x01 and ~0x40, which is 0xffffffbe.
        // It does not match, so the reflective path runs, and bits 0x02 to 0x20 make receiptCheck,
        // productsIds, offerChangeProductCodes, backwardCompatibleTags and deeplinks take their
        // defaults.
        if (localMask == 0xffffff80.toInt()) {
            return SubscriptionConfiguration(
                urls = LocalVarUrls,
                receiptCheck = LocalVarReceiptCheck,
                productsIds = LocalVarProductsIds,
                offerChangeProductCodes = LocalVarOfferChangeProductCodes,
                backwardCompatibleTags = LocalVarBackwardCompatibleTags,
                deeplinks = LocalVarDeeplinks,
                button = LocalVarButton,
            )
        } else {
            // Both MutableCollection parameters appear as Collection::class.java because that is
            // their JVM type. The trailing int mask and EmptySets.DEFAULT_CONSTRUCTOR_MARKER
            // complete the default-argument constructor's signature.
            val localConstructor = constructorRef ?: SubscriptionConfiguration::class.java.getDeclaredConstructor(
                UrlsSubscriptionConfiguration::class.java, ReceiptCheckConfiguration::class.java, Collection::class.java, Collection::class.java, BackwardCompatibleTags::class.java, DeeplinksConfiguration::class.java, SubscriptionButtonConfiguration::class.java, Int::class.javaPrimitiveType, EmptySets.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The properties are passed in declaration order, followed by the mask and null for
            // the marker parameter.
            return localConstructor.newInstance(
                LocalVarUrls, LocalVarReceiptCheck, LocalVarProductsIds, LocalVarOfferChangeProductCodes, LocalVarBackwardCompatibleTags, LocalVarDeeplinks, LocalVarButton, localMask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter3, value_: SubscriptionConfiguration?) {
        if (value_ == null) {
            // A null value is refused here; callers needing JSON null must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key strings are repeated from options, so renaming a JSON key means editing both
        // places to keep reading and writing symmetric.
        writer.name("urls")
        nullableUrlsSubscriptionConfigurationAdapter.toJson(writer, value_.urls)
        writer.name("receipt_check")
        nullableReceiptCheckConfigurationAdapter.toJson(writer, value_.receiptCheck)
        writer.name("products_ids")
        nullableMutableCollectionOfStringAdapter.toJson(writer, value_.productsIds)
        writer.name("offer_change_product_codes")
        nullableMutableCollectionOfStringAdapter.toJson(writer, value_.offerChangeProductCodes)
        writer.name("backward_compatible_tags")
        nullableBackwardCompatibleTagsAdapter.toJson(writer, value_.backwardCompatibleTags)
        writer.name("deeplinks")
        nullableDeeplinksConfigurationAdapter.toJson(writer, value_.deeplinks)
        writer.name("button")
        nullableSubscriptionButtonConfigurationAdapter.toJson(writer, value_.button)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 47 equals the length of the appended text.
        return buildString(47) { append("GeneratedJsonAdapter(SubscriptionConfiguration)") }
    }
}
