/*
 * Turns a notification configuration JSON object into a Notification, keeping the parts that are
 * well formed and replacing each malformed part with null instead of failing the whole read. The
 * value is first read into plain maps and lists, and then each key is checked on its own. Sections
 * go to a separately built Moshi adapter for List<NotificationSection>. Unexpected failures are
 * logged and give a null Notification.
 */
package fr.torralio.foundation.features_configuration

import unnamed.Logger
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

/**
 * Moshi Adapter used to transform invalid parts of a [Notification] into null.
 */
class NotificationJsonAdapter : JsonAdapter<Notification>() {

    @ToJson
    @Suppress("UNUSED_PARAMETER")
    override fun toJson(writer: JsonWriter, value: Notification?) = Unit

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Notification? {
        // The whole value is consumed before any check, so the reader moves past it even when the
        // result is null.
        val jsonValue = jsonReader.readJsonValue()
        (jsonValue as? Map<*, *>)?.let { notification ->
            return try {
                // A missing or non-boolean value, such as the string "false", falls back to true.
                val canDisableNotifications = (notification[CAN_DISABLE_NOTIFICATIONS] as? Boolean) ?: true
                val enableModal = try { toStringListMap(notification[ENABLE_MODAL]) } catch (e: Exception) { null }
                val disableModal = try { toStringListMap(notification[DISABLE_MODAL]) } catch (e: Exception) { null }
                // If any one section fails to parse, the whole list is dropped, not just that
                // entry.
                val sections = try {
                    (notification[SECTIONS] as? List<*>)?.let {
                        Moshi.Builder().build()
                            .adapter<List<NotificationSection>>(
                                Types.newParameterizedType(List::class.java, NotificationSection::class.java)
                            )
                            .fromJsonValue(it)
                    }
                } catch (e: Exception) {
                    null
                }
                val feedback = try { notification[FEEDBACK] as? Map<String, Any> } catch (e: Exception) { null }

                Notification(
                    canDisableNotifications = canDisableNotifications,
                    disableModal = disableModal,
                    enableModal = enableModal,
                    feedback = feedback,
                    sections = sections
                )
            } catch (e: JsonDataException) {
                Logger.e(e, "JsonDataException => Parsing Notification")
                null
            } catch (e: Exception) {
                Logger.e(e, "Exception => Parsing Notification")
                null
            }
        }
        // Reached when the value is not a JSON object, for example an array or a JSON null.
        return null
    }

    private fun toStringListMap(value: Any?): Map<String, List<String>>? {
        val map = value as? Map<*, *> ?: return null
        // The whole map is rejected if any key is not a string or any value is not a list of
        // strings: {"a":["x"],"b":[1]} gives null, while an empty object gives an empty map.
        if (map.any { (k, v) -> k !is String || v !is List<*> || v.any { it !is String } }) return null
        @Suppress("UNCHECKED_CAST")
        return map as Map<String, List<String>>
    }

    companion object {
        private const val CAN_DISABLE_NOTIFICATIONS = "can_disable_notifications"
        private const val ENABLE_MODAL = "enable_modal"
        private const val DISABLE_MODAL = "disable_modal"
        private const val SECTIONS = "sections"
        private const val FEEDBACK = "feedback"
    }
}
