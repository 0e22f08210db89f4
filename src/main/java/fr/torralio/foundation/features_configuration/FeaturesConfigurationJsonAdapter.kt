/*
 * Builds a FeaturesConfiguration from JSON by first reading the whole value into a tree of maps
 * and lists, then converting each top-level section from that tree. Most section models are read
 * by adapters from the Moshi passed to the constructor, and the keyed incitement maps go through
 * sectionMap. An error raised while building any section other than the notification sections is
 * logged and turns the whole result into null. Serializing writes nothing.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import unnamed.Logger2
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

/**
 * Typed as FeaturesConfiguration? so that unreadable input can come back as null rather than as an
 * exception.
 */
class FeaturesConfigurationJsonAdapter(private val moshi: Moshi) : JsonAdapter<FeaturesConfiguration?>() {

    @ToJson
    override fun toJson(writer: JsonWriter3, value: FeaturesConfiguration?) {
        // Writes nothing.
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader2): FeaturesConfiguration? {

        // readJsonValue consumes the whole value from the reader; if the top level is not an
        // object, such as an array or JSON null, the result is null and nothing is logged.
        val jsonTree = jsonReader.readJsonValue() as? Map<String, *> ?: return null

        // Metadata and the notification are built field by field; the incitement and live sections
        // go through their models' adapters, and a payment alert that AlertJsonAdapter cannot read
        // is left out.
        return try {
            // A hash that is not a string gives Metadata(null), and a can_disable_notifications
            // that is missing or not a Boolean becomes true; an alert that makes AlertJsonAdapter
            // throw, rather than return null, fails the whole configuration.
            FeaturesConfiguration(
                metadata = (jsonTree["metadata"] as? Map<String, Any?>)?.let { metadataJson ->
                    Metadata(metadataJson["hash"] as? String)
                },
                authenticationIncitements = sectionMap<AuthenticationIncitement>(jsonTree["authentication_incitement"]),
                subscriptionIncitements = sectionMap<SubscriptionIncitement>(jsonTree["subscription_incitement"]),
                redirectIncitements = sectionMap<RedirectIncitement>(jsonTree["redirect_incitement"]),
                paymentAlerts = (jsonTree["payment_alert"] as? Map<String, *>)
                    ?.mapNotNull { (key, alert) -> AlertJsonAdapter().fromJsonValue(alert)?.let { key to it } }?.toMap(),
                notification = (jsonTree["notification"] as? Map<String, Any?>)?.let { notificationJson ->
                    Notification(
                        notificationJson["can_disable_notifications"] as? Boolean ?: true,
                        moshi.adapter(NotificationEnableModal::class.java).fromJsonValue(notificationJson["enable_modal"]),
                        moshi.adapter(NotificationDisableModal::class.java).fromJsonValue(notificationJson["disable_modal"]),
                        moshi.adapter(NotificationFeedback::class.java).fromJsonValue(notificationJson["feedback"]),
                        // Sections whose channels the given Moshi cannot read are dropped, not the
                        // notification.
                        try {
                            moshi.adapter<List<NotificationSection>>(
                                Types.newParameterizedType(List::class.java, NotificationSection::class.java)
                            ).fromJsonValue(notificationJson["sections"])
                        } catch (e: Exception) {
                            null
                        },
                    )
                },
                live = moshi.adapter(Live::class.java).fromJsonValue(jsonTree["live"]),
            )
        } catch (e: JsonDataException) {
            // Must stay ahead of the Exception clause, which would otherwise catch it first; both
            // clauses log and discard every section parsed so far.
            Logger2.forest.error(e, "JsonDataException => Parsing FeaturesConfiguration")
            null
        } catch (e: Exception) {
            Logger2.forest.error(e, "Exception => Parsing FeaturesConfiguration")
            null
        }
    }

    /**
     * T is reified so T::class.java can build the runtime type Map<String, T>; a single entry the
     * T adapter cannot read throws out of fromJson and nulls the whole configuration.
     */
    private inline fun <reified T> sectionMap(value: Any?): Map<String, T>? = moshi
        .adapter<Map<String, T>>(Types.newParameterizedType(Map::class.java, String::class.java, T::class.java))
        .fromJsonValue(value)
}
