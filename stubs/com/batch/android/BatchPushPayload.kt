// Stand-in for com.batch.android.BatchPushPayload of the Batch push SDK (not served by any registry).
package com.batch.android

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

/**
 * The Batch part of a push, read from the intent extras' `com.batch` JSON: the deep link (`l`) and
 * the landing message (`ld`).
 */
class BatchPushPayload private constructor(private val json: JSONObject) {

    class ParsingException(message: String, cause: Throwable? = null) : Exception(message, cause)

    fun hasDeeplink(): Boolean = json.optString("l").isNotEmpty()

    val deeplink: String?
        get() = json.optString("l").takeIf { it.isNotEmpty() }

    fun hasLandingMessage(): Boolean = json.optJSONObject("ld") != null

    val landingMessage: BatchMessage
        get() = BatchMessage(json.optJSONObject("ld") ?: throw IllegalStateException("No landing message"))

    companion object {
        @JvmStatic
        @Throws(ParsingException::class)
        fun payloadFromBundle(bundle: Bundle): BatchPushPayload {
            val raw = bundle.getString("com.batch") ?: throw ParsingException("Bundle has no Batch payload")
            return try {
                BatchPushPayload(JSONObject(raw))
            } catch (e: JSONException) {
                throw ParsingException("Invalid Batch payload", e)
            }
        }
    }
}
