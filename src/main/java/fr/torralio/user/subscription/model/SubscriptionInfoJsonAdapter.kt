/*
 * Converts SubscriptionInfo to and from a JSON object. fromJson reads keys in any order and skips
 * unknown ones. It rejects a JSON null for product_id or active at once, and fails after the
 * object ends if either key is absent. Only services has a default, so only its bit is tracked in
 * the mask; when services is absent, the cached default-argument constructor supplies emptyList.
 * product_code and selection_code share one nullable String adapter.
 */
package fr.torralio.user.subscription.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "product_code",
        "selection_code",
        "active",
        "services")

    private val productIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "productId")

    private val productCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "productCode")

    /**
     * Adapter for the primitive boolean; fromJson checks its result, so a JSON null for active
     * raises an error instead of falling back to a value.
     */
    private val activeAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "active")

    /**
     * Built for the parameterized type List<String>, so the elements decode as strings.
     */
    private val servicesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "services")

    @Volatile
    private var constructorRef: Constructor<SubscriptionInfo>? = null

    override fun fromJson(reader: JsonReader): SubscriptionInfo {
        var productId: String? = null
        var productCode: String? = null
        var selectionCode: String? = null
        var active: Boolean? = null
        var services: List<String>? = null
        // Only bit 4 (services) is ever cleared. Any services key clears it, even one holding an
        // explicit null, and that null is then passed on instead of emptyList.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = productIdAdapter.fromJson(reader)
                    // unexpectedNull covers a key that is present with a null value; a missing key
                    // is caught after the loop by missingProperty.
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "product_id", reader)
                    }
                }
                1 -> productCode = productCodeAdapter.fromJson(reader)
                2 -> {
                    selectionCode = productCodeAdapter.fromJson(reader)
                }
                3 -> {
                    active = activeAdapter.fromJson(reader)
                    if (active == null) {
                        throw Util.unexpectedNull("active", "active", reader)
                    }
                }
                4 -> {
                    services = servicesAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with services present the mask is -1 & ~16 = -17, so the primary constructor is
        // called; with services absent the mask stays -1 and the else branch runs.
        if (mask0 == -17) {
            if (productId == null) {
                throw Util.missingProperty("productId", "product_id", reader)
            }
            if (active == null) {
                throw Util.missingProperty("active", "active", reader)
            }
            @Suppress("UNCHECKED_CAST")
            return SubscriptionInfo(
                productId = productId,
                productCode = productCode,
                selectionCode = selectionCode,
                active = active,
                services = services
            )
        } else {
            // The parameter types mirror the constructor, followed by the Int mask and the marker
            // that select Kotlin's default-argument constructor, which reads only the bits of
            // parameters that have defaults.
            val localConstructor: Constructor<SubscriptionInfo> =
                this.constructorRef ?:
                SubscriptionInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Repeated here so that the default-argument constructor never receives null for its
            // non-null parameters; reflection unboxes active to the primitive.
            if (productId == null) {
                throw Util.missingProperty("productId", "product_id", reader)
            }
            if (active == null) {
                throw Util.missingProperty("active", "active", reader)
            }
            return localConstructor.newInstance(
                productId,
                productCode,
                selectionCode,
                active,
                services,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all five keys every time, passing nulls to each adapter; a null SubscriptionInfo
     * throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("product_code")
        productCodeAdapter.toJson(writer, value.productCode)
        writer.name("selection_code")
        productCodeAdapter.toJson(writer, value.selectionCode)
        writer.name("active")
        activeAdapter.toJson(writer, value.active)
        writer.name("services")
        servicesAdapter.toJson(writer, value.services)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the built text: 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubscriptionInfo").append(')')
    }
}
