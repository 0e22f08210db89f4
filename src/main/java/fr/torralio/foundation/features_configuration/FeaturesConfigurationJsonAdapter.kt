package fr.torralio.foundation.features_configuration

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import unnamed.Logger2
import com.squareup.moshi.ToJson

class FeaturesConfigurationJsonAdapter : JsonAdapter<FeaturesConfiguration?>() {

    @ToJson
    override fun toJson(writer: JsonWriter3, value: FeaturesConfiguration?) {
        // Writes nothing.
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader2): FeaturesConfiguration? {

        // Anything other than a JSON object at the top level gives null instead of throwing.
        val jsonTree = jsonReader.readJsonValue() as? Map<String, *> ?: return null

        // Only metadata is built field by field; the other sections are cast straight from the raw
        // tree without element checks.
        return try {
            FeaturesConfiguration(
                metadata = (jsonTree["metadata"] as? Map<String, Any?>)?.let { metadataJson ->
                    Metadata(metadataJson["hash"] as? String)
                },
                authenticationIncitements = jsonTree["authentication_incitement"] as? Map<String, AuthenticationIncitement>?,
                subscriptionIncitements = jsonTree["subscription_incitement"] as? Map<String, SubscriptionIncitement>?,
                redirectIncitements = jsonTree["redirect_incitement"] as? Map<String, RedirectIncitement>?,
                paymentAlerts = jsonTree["payment_alert"] as? Map<String, Alert>?,
                notification = jsonTree["notification"] as? Notification?,
                live = jsonTree["live"] as? Live?,
            )
        } catch (e: JsonDataException) {
            // Parsing failures are logged and turned into null, so callers must treat a null
            // configuration as "unavailable".
            Logger2.forest.error(e, "JsonDataException => Parsing FeaturesConfiguration")
            null
        } catch (e: Exception) {
            Logger2.forest.error(e, "Exception => Parsing FeaturesConfiguration")
            null
        }
    }
}
