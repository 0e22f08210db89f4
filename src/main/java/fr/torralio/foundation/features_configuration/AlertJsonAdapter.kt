/*
 * Parses an Alert from a JSON object read as a map and writes nothing on output. Reading returns
 * null when the value is not an object or lacks a type or title string. Any exception raised
 * inside the try is logged through Logger and also yields null.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.JsonDataException
import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.Logger
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

internal class AlertJsonAdapter : JsonAdapter<Alert>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): Alert? {
        val map = jsonReader.readJsonValue() as? Map<String, Any?> ?: return null

        return try {
            // These returns leave fromJson directly with null, without passing through the catch
            // blocks.
            StreamFilterJsonHelper.getString("type", map) ?: return null
            StreamFilterJsonHelper.getString("title", map) ?: return null
            StreamFilterJsonHelper.getString("deeplink_template", map)
            StreamFilterJsonHelper.getString("subtitle", map)
            Types.newParameterizedType(
                List::class.java,
                AnalyticsElementTag::class.java
            )
            // always fails at this point and ends in the generic exception handler
            throw NullPointerException()
        } catch (e: JsonDataException) {
            Logger.error(e, "JsonDataException => Parsing Alert")
            return null
        } catch (e: Exception) {
            Logger.error(e, "Exception => Parsing Alert")
            return null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Alert?) = Unit
}
