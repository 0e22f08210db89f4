/*
 * Converts ResponseReceiptInfo to and from a JSON object with keys receipt_info, receipt_infos and
 * authorization. fromJson reads the keys in any order, skips unknown ones and records which keys
 * it saw in a bitmask. If any key was absent, it builds the result through a default-argument
 * constructor that it finds by reflection and caches in constructorRef; otherwise it calls the
 * primary constructor. toJson always writes all three keys, and both ReceiptInfo keys go through
 * the same nested adapter.
 */
package fr.torralio.user.subscription.model

import fr.torralio.user.authentication.models.Authorization
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseReceiptInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseReceiptInfo>() {
    /**
     * selectName returns an index into this list, so cases 0, 1 and 2 in fromJson stand for these
     * keys in this order; reordering the list changes that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "receipt_info",
        "receipt_infos",
        "authorization")

    private val receiptInfoDefaultAdapter: JsonAdapter<ReceiptInfo?> =
        moshi.adapter(ReceiptInfo::class.java,
            emptySet(), "receiptInfoDefault")

    private val authorizationAdapter: JsonAdapter<Authorization?> =
        moshi.adapter(Authorization::class.java,
            emptySet(), "authorization")

    /**
     * Looked up on first need and shared across threads; a race at most repeats the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ResponseReceiptInfo>? = null

    override fun fromJson(reader: JsonReader): ResponseReceiptInfo {
        var receiptInfoDefault: ReceiptInfo? = null
        var receiptInfoFallback: ReceiptInfo? = null
        var authorization: Authorization? = null
        // Starts with all bits set; reading a key clears its bit (receipt_info 1, receipt_infos 2,
        // authorization 4), and the bits still set tell the constructor which parameters take
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    receiptInfoDefault = receiptInfoDefaultAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    receiptInfoFallback = receiptInfoDefaultAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    authorization = authorizationAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning every key appeared. Example: only
        // receipt_info and authorization present gives -1 & ~1 & ~4 = -6, so the else branch runs
        // and receipt_infos takes its default.
        if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST")
            return ResponseReceiptInfo(
                receiptInfoDefault,
                receiptInfoFallback,
                authorization
            )
        } else {
            // Kotlin's synthetic default-argument constructor takes the normal parameters followed
            // by the Int mask and a marker argument.
            val localConstructor: Constructor<ResponseReceiptInfo> =
                this.constructorRef ?:
                ResponseReceiptInfo::class.java.getDeclaredConstructor(
                    ReceiptInfo::class.java,
                    ReceiptInfo::class.java,
                    Authorization::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                receiptInfoDefault,
                receiptInfoFallback,
                authorization,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe; null properties are passed
     * on to the nested adapters.
     */
    override fun toJson(writer: JsonWriter, value: ResponseReceiptInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receipt_info")
        receiptInfoDefaultAdapter.toJson(writer, value.receiptInfoDefault)
        writer.name("receipt_infos")
        receiptInfoDefaultAdapter.toJson(writer, value.receiptInfoFallback)
        writer.name("authorization")
        authorizationAdapter.toJson(writer, value.authorization)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the built text: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ResponseReceiptInfo").append(')')
    }
}
