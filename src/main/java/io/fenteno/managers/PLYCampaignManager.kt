/*
 * Decides whether campaigns linked to an app-start trigger may be shown, and starts that trigger's
 * actions for the ones that pass. processEvent matches the event to a trigger by name.
 * processTrigger keeps the trigger's listed campaigns that are eligible and hands them to
 * executeActions. Eligibility reads each campaign's stored display history from PLYUserDataStorage
 * and checks active dates, exposure window, impression cap and frequency cap, in that order,
 * stopping at the first failure.
 */
package io.fenteno.managers

import androidx.lifecycle.DefaultLifecycleObserver
import io.fenteno.common.PLYCoroutineScope
import io.fenteno.common.start
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.models.ExposureUnit
import io.fenteno.models.FrequencyUnit
import io.fenteno.models.ImpressionUnit
import io.fenteno.models.PLYCampaign
import io.fenteno.models.PLYTrigger
import io.fenteno.storage.userData.PLYUserDataStorage
import io.fenteno.views.presentation.models.Action
import io.fenteno.views.toDate
import java.util.Date
import kotlinx.coroutines.CompletableJob as Completable
import kotlinx.coroutines.SupervisorJob

/**
 * Orchestrates:
 *  - Event/trigger parsing
 *  - Campaign eligibility filtering
 *  - Dispatching matched actions
 */
internal object PLYCampaignManager : PLYCoroutineScope, DefaultLifecycleObserver {

    /**
     * A SupervisorJob keeps a failing child coroutine from cancelling its siblings in this scope.
     */
    override val job: Completable = SupervisorJob()

    suspend fun executeActions(event: String, actions: List<Action>, campaigns: List<PLYCampaign>) {
        // Every action receives the same public ids, in the order of the eligible campaigns.
        actions.forEach { action ->
            action.start(event, campaigns.map { it.publicId })
        }
    }

    /** A campaign without any start or end date is never active. */
    internal fun isCampaignStatusActive(campaign: PLYCampaign, currentDate: Date): Boolean {
        val startDate = campaign.startDate?.toDate()
        val endDate = campaign.endDate?.toDate()
        return when {
            // Both bounds are inclusive, so a date equal to startDate or endDate counts as active.
            startDate != null && endDate != null -> currentDate in startDate..endDate
            startDate == null && endDate != null -> currentDate <= endDate
            startDate != null && endDate == null -> currentDate >= startDate
            else -> false
        }
    }

    fun isEligibleForCampaign(campaign: PLYCampaign, currentDate: Date = Date()): Boolean {
        // A campaign with no stored entity has never been displayed, so its count is 0.
        val displayCount = PLYUserDataStorage.getCampaignEntity(campaign.publicId)?.displayCount ?: 0
        if (!isCampaignStatusActive(campaign, currentDate)) return false
        if (!isWithinExposureWindow(campaign, currentDate)) return false
        if (!isWithinImpressionCap(campaign, displayCount)) return false
        if (!isWithinFrequencyCap(campaign, currentDate)) return false
        return true
    }

    internal fun isWithinExposureWindow(campaign: PLYCampaign, currentDate: Date): Boolean {
        val entity = PLYUserDataStorage.getCampaignEntity(campaign.publicId)
        // With no first display recorded, the window has not started yet and the campaign passes.
        val firstDisplayDate = entity?.firstDisplayDate?.toDate() ?: return true
        val exposureWindow = campaign.exposureWindow ?: return true
        return when (exposureWindow.unit) {
            ExposureUnit.SECONDS -> {
                // For example, a value of 3600 ends the window 3,600,000 ms after the first
                // display. A currentDate earlier than the first display also fails.
                val exposureEnd = firstDisplayDate.time + exposureWindow.value * 1000L
                currentDate.time in firstDisplayDate.time..exposureEnd
            }
        }
    }

    internal fun isWithinFrequencyCap(campaign: PLYCampaign, currentDate: Date): Boolean {
        val entity = PLYUserDataStorage.getCampaignEntity(campaign.publicId) ?: return true
        val cap = campaign.frequencyCap ?: return true
        return when (cap.unit) {
            FrequencyUnit.SESSIONS -> {
                // For example, a cap of 3 with 10 app sessions and lastSessionNumber 8 gives 2
                // sessions since, so the campaign is blocked.
                val sessionsSince = PLYSessionManager.numberOfAppSessions - entity.lastSessionNumber
                cap.value <= sessionsSince
            }
            FrequencyUnit.SECONDS -> {
                val lastShown = entity.lastDisplayDate?.toDate() ?: return true
                // Integer division truncates, so 59,999 ms counts as 59 seconds.
                val secondsSince = (currentDate.time - lastShown.time) / 1000
                cap.value <= secondsSince
            }
        }
    }

    internal fun isWithinImpressionCap(campaign: PLYCampaign, displayCount: Int): Boolean {
        val cap = campaign.impressionCap ?: return true
        return when (cap.unit) {
            // The comparison is strict: with a cap of 2, the campaign stops being eligible once it
            // has been displayed 2 times.
            ImpressionUnit.DISPLAYS -> displayCount < cap.value
        }
    }

    /**
     * Called when an [PLYEvent] fires.
     * Finds a matching trigger among [triggers] and processes eligible campaigns.
     * Triggers are only considered for [PLYEvent.AppStarted] events.
     */
    suspend fun processEvent(event: PLYEvent, triggers: List<PLYTrigger>, campaigns: List<PLYCampaign>) {
        // The type check does not depend on the trigger, so any event other than AppStarted
        // matches no trigger. The first trigger whose name matches wins.
        val trigger = triggers.filter { event is PLYEvent.AppStarted }
            .firstOrNull { it.event == event.name }
        if (trigger != null) {
            PLYLogger.d("Trigger matched for event: ${event.name}")
            processTrigger(trigger, campaigns)
        }
    }

    suspend fun processTrigger(trigger: PLYTrigger, campaigns: List<PLYCampaign>) {
        // A trigger with no event name does nothing.
        val event = trigger.event ?: return

        val eligible = campaigns
            .asSequence()
            .filter { trigger.campaignsId.contains(it.publicId) }
            .filter { isEligibleForCampaign(it) }
            .toList()

        // If no campaign is eligible, none of the trigger's actions start.
        if (eligible.isEmpty()) return

        executeActions(event, trigger.actions, eligible)
    }
}
