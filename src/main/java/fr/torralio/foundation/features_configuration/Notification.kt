/*
 * Groups the notification settings: whether users may turn notifications off, the enable and
 * disable modals, feedback and a list of sections; only canDisableNotifications is non-null, and
 * no property has a default.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json

data class Notification(
    @Json(name = "can_disable_notifications")
    val canDisableNotifications: Boolean,
    @Json(name = "enable_modal")
    val enableModal: NotificationEnableModal?,
    @Json(name = "disable_modal")
    val disableModal: NotificationDisableModal?,
    @Json(name = "feedback")
    val feedback: NotificationFeedback?,
    @Json(name = "sections")
    val sections: List<NotificationSection>?,
)
