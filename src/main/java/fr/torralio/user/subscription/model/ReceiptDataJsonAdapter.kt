/*
 * Converts ReceiptData to and from JSON with Moshi, delegating each field to the adapter for its
 * type. Reading accepts the two keys in any order and skips unknown keys. It fails if receipt_info
 * is null or absent. Writing always emits both keys.
 */
package fr.torralio.user.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.torralio.user.authentication.models.Authorization

@Suppress("DEPRECATION")
internal class ReceiptDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptData>() {

    /**
     * Name order here sets the indexes that selectName returns below: 0 for receipt_info, 1 for
     * authorization, -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("receipt_info", "authorization")

    private val receiptInfoAdapter: JsonAdapter<ReceiptInfo> =
        moshi.adapter(ReceiptInfo::class.java, emptySet(), "receiptInfo")
    private val authorizationAdapter: JsonAdapter<Authorization?> =
        moshi.adapter(Authorization::class.java, emptySet(), "authorization")

    override fun fromJson(reader: JsonReader): ReceiptData {
        reader.beginObject()
        var receiptInfo: ReceiptInfo? = null
        var authorization: Authorization? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null receipt_info fails at once, with the JSON name in the error.
                0 -> receiptInfo = receiptInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("receiptInfo", "receipt_info", reader)
                // Authorization may be null or absent and is then left null.
                1 -> authorization = authorizationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A receipt_info key that never appeared fails only here, once the whole object has been
        // read.
        return ReceiptData(
            receiptInfo = receiptInfo ?: throw Util.missingProperty(
                "receiptInfo", "receipt_info", reader
            ),
            authorization = authorization
        )
    }

    /**
     * A null ReceiptData is rejected; callers that need nulls must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ReceiptData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receipt_info")
        receiptInfoAdapter.toJson(writer, value_.receiptInfo)
        writer.name("authorization")
        authorizationAdapter.toJson(writer, value_.authorization)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReceiptData)"
}
