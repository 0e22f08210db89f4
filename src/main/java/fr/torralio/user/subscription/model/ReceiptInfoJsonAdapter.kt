/*
 * Converts ReceiptInfo to and from JSON with Moshi. It tracks which of the two keys were present,
 * so that absent keys get the Kotlin default values. When both keys are present, the primary
 * constructor is called directly. Otherwise, the default-argument constructor is found by
 * reflection once, cached, and called with a mask of the missing fields. Writing always emits both
 * keys.
 */
package fr.torralio.user.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class ReceiptInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("user", "subscriptions")

    private val userInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")
    private val subscriptionsAdapter: JsonAdapter<List<SubscriptionInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SubscriptionInfo::class.java),
            emptySet(), "subscriptions"
        )

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ReceiptInfo>? = null

    override fun fromJson(reader: JsonReader): ReceiptInfo {
        reader.beginObject()
        var userInfo: UserInfo? = null
        var subscriptions: List<SubscriptionInfo>? = null
        // Starts with every bit set; bit 0 stands for "user" and bit 1 for "subscriptions", and
        // each bit is cleared when its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userInfo = userInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    subscriptions = subscriptionsAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // gives null subscriptions while an absent key gives the default empty list.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were present and no default is needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return ReceiptInfo(
                userInfo = userInfo,
                subscriptions = subscriptions
            )
        }
        val localConstructor: Constructor<ReceiptInfo> = this.constructorCache ?:
        ReceiptInfo::class.java.getDeclaredConstructor(
            UserInfo::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorCache = it }
        // Example: only "user" present leaves mask0 at -2, so bit 1 is still set and subscriptions
        // takes its default, emptyList().
        return localConstructor.newInstance(
            userInfo,
            subscriptions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReceiptInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReceiptInfo)"
}
