/*
 * Supplies the visitor identifier stored in shared preferences, and also serves as a media3
 * listener-set callback that hands each listener and its flags to DefaultAnalyticsCollector.
 * getVisitorId first reads the current key, moving a value from the legacy key when the current
 * one is absent. It then measures the identifier's age against the configured visitor storage
 * lifetime. A missing or expired identifier is replaced by a random UUID with a new generation
 * timestamp. In RELATIVE mode, a still-valid identifier gets its timestamp reset to now, so its
 * lifetime restarts on each call.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Pair
import androidx.media3.common.FlagSet
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import java.util.UUID
import unnamed.Storage.EventCategory

class ClientUuidProvider : ListenerSet.IterationFinishedEvent<AnalyticsListener>, VisitorId.Strategy {

    override fun getVisitorId(
        configuration: AnalyticsConfiguration,
        context: Context,
        preferences: SharedPreferences,
        eventLogger: EventLogger
    ): Pair<Boolean, Pair<Boolean, String>> {
        val now = DateUtils.now()

        val eventCategory = EventCategory.VISITOR
        val storedPAIdClientUUID = eventLogger.getPreference(
            preferences,
            eventCategory,
            "PAIdclientUUID",
            null as String?,
            ""
        )
        val visitorStorageLifetime =
            configuration.get(AnalyticsConfiguration.ConfigurationKey.STORAGE_LIFETIME_VISITOR)
        val visitorStorageMode = AnalyticsConfiguration.VisitorStorageMode.fromString(
            configuration.get(AnalyticsConfiguration.ConfigurationKey.VISITOR_STORAGE_MODE)
        )
        val editor = preferences.edit()
        // The lifetime is treated as whole days, the same unit as the age computed below.
        val storageLifetime = parseRetentionDays(visitorStorageLifetime).toLong()
        // Moves the legacy identifier to the current key
        val uuid = if (storedPAIdClientUUID == null) {
            val legacyClientUUID = eventLogger.getPreference(
                preferences,
                eventCategory,
                "ATIdclientUUID",
                null as String?,
                ""
            )
            // Uses its own editor, separate from the one shared by the later writes; it stores the
            // legacy value under the current key and passes null for the legacy key.
            val editorLegacyKey = preferences.edit()
            eventLogger.putPreferences(
                editorLegacyKey,
                eventCategory,
                Pair("PAIdclientUUID", legacyClientUUID),
                Pair("ATIdclientUUID", null)
            )
            legacyClientUUID
        } else {
            storedPAIdClientUUID
        }

        val currentValidUuid = if (uuid != null) {
            val clientUUIDGenerated = eventLogger.getPreference(
                preferences,
                eventCategory,
                "PAIdclientUUIDGenerationTimestamp",
                -1L,
                -1L
            )
            // A missing timestamp, read as -1, is recorded as now, so the identifier's age is 0
            // and its lifetime starts with this call.
            val clientUUIDGeneratedNotNull: Long = if (clientUUIDGenerated == -1L) {
                eventLogger.putPreferences(
                    editor = editor,
                    eventCategory = eventCategory,
                    Pair("PAIdclientUUIDGenerationTimestamp", now)
                )
                now
            } else {
                clientUUIDGenerated
            }

            // Age of the identifier in days
            val diff = (now - clientUUIDGeneratedNotNull) / 86_400_000
            // Integer division truncates: with a 30-day lifetime, an identifier 29.9 days old
            // gives diff 29 and stays, while one 30 days old expires. A lifetime of 0 or less
            // expires every identifier with a past or present timestamp.
            if (diff >= storageLifetime) {
                null
            } else {
                uuid
            }
        } else {
            uuid
        }

        return if (currentValidUuid == null) {
            val newUuid = UUID.randomUUID().toString()
            eventLogger.putPreferences(
                editor,
                eventCategory,
                Pair("PAIdclientUUID", newUuid),
                Pair("PAIdclientUUIDGenerationTimestamp", now)
            )
            Pair(true, Pair(false, newUuid))
        } else {
            // In any other mode the timestamp is left as it is, so the lifetime runs from when the
            // identifier was generated.
            if (visitorStorageMode == AnalyticsConfiguration.VisitorStorageMode.RELATIVE) {
                eventLogger.putPreferences(
                    editor = editor,
                    eventCategory = eventCategory,
                    pairs = *arrayOf(Pair("PAIdclientUUIDGenerationTimestamp", now))
                )
            }
            Pair(true, Pair(false, currentValidUuid))
        }
    }

    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        DefaultAnalyticsCollector.n0(listener, flags)
    }
}
