/*
 * Keeps the SDK's per-user state (campaigns, screens, placements, dynamic offerings and user
 * attributes) in memory and mirrors it to a JSON file in the app cache. Every read and write locks
 * on the userData instance, and every mutator ends by calling save(). save() writes a snapshot of
 * the whole object on Dispatchers.IO, so callers never block on disk. loadUserData() is expected
 * to run before other calls, since it replaces the in-memory object with what was last written.
 * Event handlers upsert or update entities keyed by the ids carried in the event properties, using
 * the current session count and a caller-supplied date string.
 */
package io.fenteno.storage.userData

import io.fenteno.common.PLYCoroutineScope
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.Fenteno
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.models.PLYPlan
import io.fenteno.network.PLYJsonProvider
import io.fenteno.storage.userData.PLYCampaignEntity.Companion.updatedCampaignEntityFromEvent
import io.fenteno.storage.userData.PLYPlacementEntity.Companion.updatedPlacementEntityFromEvent
import io.fenteno.storage.userData.PLYScreenEntity.Companion.updatedScreenEntityFromEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

/**
 * A single process-wide instance, so all callers share one userData object and one file.
 */
internal object PLYUserDataStorage: PLYCoroutineScope {

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope or other save
     * coroutines.
     */
    override val job: CompletableJob = SupervisorJob()

    private const val FILE_NAME = "user_data.json"

    /**
     * Resolved lazily so the context's cache directory is read on first file access, not when the
     * object is created.
     */
    private val folder: File by lazy { File(PLYManager.safeContext?.cacheDir, "fenteno") }

    /**
     * Starts empty until loadUserData replaces it; the current instance is also the monitor that
     * every method locks on.
     */
    internal var userData: PLYUserData = PLYUserData()

    /**
     * Holds the most recent save so the next call can cancel it if it has not started yet.
     */
    private var saveJob: Job? = null

    /**
     * Called by mutators while they still hold the userData lock; the launched coroutine takes the
     * same lock on an IO thread once the caller releases it, so there is no deadlock.
     */
    private fun save() {

        // Dropping an earlier save loses nothing, because each save serialises the whole current
        // state. Example: three quick setUserAttribute calls may produce a single write that
        // contains all three values.
        saveJob?.cancel()

        saveJob = launch(context = Dispatchers.IO){

            // Skips the write when the job was cancelled before it began. Once running, the
            // blocking write has no suspension points, so a later cancel does not cut it short.
            if (!isActive) return@launch

            try {

                // Holding the lock during encoding keeps other threads from changing the maps
                // halfway through serialisation.
                synchronized(userData){

                    // The snapshot is written to a temporary file that replaces FILE_NAME only
                    // once encoding finishes, so the stored file is never empty or partial.
                    val tempFile = File(folder, "$FILE_NAME.tmp")

                    FileOutputStream(tempFile).use { outputStream ->

                        PLYJsonProvider.json.encodeToStream(
                            PLYUserData.serializer(),
                            userData,
                            outputStream
                        )
                        // Flushes the bytes to the device before the rename, so the renamed file
                        // does not point at unwritten data.
                        outputStream.fd.sync()
                    }

                    // renameTo reports failure by returning false rather than throwing, so the
                    // failure is turned into an exception here and ends up in the log below.
                    if (!tempFile.renameTo(File(folder, FILE_NAME))) {
                        throw IOException("Replacing $FILE_NAME failed")
                    }
                }

            } catch (t: Throwable) {
                // Errors are logged and swallowed; the in-memory data stays as it is and the next
                // save tries again.
                PLYLogger.internalLog("Saving $FILE_NAME failed", t, LogLevel.ERROR)
            }
        }
    }

    fun clearCampaigns() = synchronized(userData){
        userData.campaigns.clear()
        save()
    }

    fun clearDynamicOfferings() = synchronized(userData){
        userData.offerings.clear()
        save()
    }

    fun clearScreens() = synchronized(userData){
        userData.screens.clear()
        save()
    }

    /**
     * The explicit Unit return type is needed because the early return inside the inline
     * synchronized lambda returns from this function.
     */
    fun clearUserAttributes(): Unit = synchronized(userData){
        // Nothing to remove, so neither the listener nor a save is triggered.
        if (userData.userAttributes.isEmpty()) return

        // Copies the attributes before clearing so the listener can be told about each one after
        // the store is already empty.
        val attributes = userData.userAttributes.toList()

        userData.userAttributes.clear()

        // Only attributes with a non-null value are reported as removed, always with the CLIENT
        // source.
        attributes.forEach { attribute ->
            if (attribute.value.value() != null) {
                Fenteno.userAttributeListener?.onUserAttributeRemoved(attribute.key, PLYUserAttributeSource.CLIENT)
            }
        }

        save()
    }

    fun close() {
        job.cancel()
    }

    fun getCampaignEntity(campaignId: String) = synchronized(userData){
        userData.campaigns[campaignId]
    }

    /**
     * Configuration and the product lookup can suspend, so they happen outside the lock; only the
     * final mapping reads userData under it.
     */
    suspend fun getDynamicOfferings() : List<PLYDynamicOffering> {

        if (!PLYManager.isConfigured) {
            PLYManager.configure()
        }

        // Flattens the plans of every product into one list so each offering can be matched by
        // plan public id.
        val plans = Fenteno.allProducts().fold(mutableListOf<PLYPlan>()) { acc, product ->
            acc.addAll(product.plans)
            acc
        }

        return synchronized(userData){
            // Stored offerings hold public ids only; vendor ids are filled in on each call.
            // Example: planId "p1" matching a plan with vendorId "v1" gives planVendorId "v1";
            // with no matching plan planVendorId is "", and offerVendorId is null when there is no
            // offerId or no matching promo offer.
            userData.offerings.values.map { offering ->
                val plan = plans.find { it.publicId == offering.planId }
                val promoOffer = offering.offerId?.let { offerId -> plan?.promoOffers?.find { it.publicId == offerId } }
                offering.copy(offerVendorId = promoOffer?.vendorId, planVendorId = plan?.vendorId ?: "", reference = offering.reference)
            }
        }
    }

    /**
     * Returns the stored entries as saved, without resolving vendor ids, and needs no
     * configuration.
     */
    internal fun getInternalDynamicOfferings() : List<PLYDynamicOffering> = synchronized(userData){
        userData.offerings.values.toList()
    }

    fun getScreenEntity(screenId: String) = synchronized(userData){
        userData.screens[screenId]
    }

    /**
     * Returns null both when the key is absent and when its stored value yields null.
     */
    fun getUserAttribute(key: String) = synchronized(userData){
        userData.userAttributes.find { it.key == key }?.let { userAttribute ->
            userAttribute.value.value()
        }
    }

    /**
     * Keys whose value yields null are left out of the map.
     */
    fun getUserAttributes() = synchronized(userData){
        userData.userAttributes.mapNotNull { userAttribute ->
            if (userAttribute.value.value() != null) {
                userAttribute.key to userAttribute.value.value()
            } else {
                null
            }
        }.toMap()
    }

    /**
     * Returns the live object itself, not a copy, and without taking the lock.
     */
    fun getUserData() : PLYUserData = userData

    suspend fun loadUserData() {

        // The folder and an empty file are created on first run so later reads and saves find them
        // in place.
        withContext(Dispatchers.IO) {

            try {

                if (!folder.exists()) {
                    folder.mkdirs()
                }

                File(folder, FILE_NAME).also {
                    if (!it.exists()) {
                        it.createNewFile()
                    }
                }.let { file ->
                    file.inputStream().use { inputStream ->
                        if (inputStream.available() > 0) {
                            // The decoded object replaces the whole instance, so any lock taken on
                            // the previous instance no longer guards the new one.
                            userData =
                                PLYJsonProvider.json.decodeFromStream(PLYUserData.serializer(), inputStream)

                            PLYLogger.internalLog(message = "User data loaded successfully")
                        }
                    }
                }

            } catch (t: Throwable) {
                // A missing folder, an unreadable file or invalid JSON leaves userData unchanged
                // and is only logged.
                PLYLogger.internalLog("Failed to load user data from $FILE_NAME", t, LogLevel.ERROR)
            }
        }
    }

    /**
     * Updates the campaign's existing entity or creates one; without a campaign id nothing is
     * stored and no save happens.
     */
    fun onCampaignDisplayed(event: PLYEvent, currentDate: String) {

        val campaignId = event.properties.internalCampaignId

        if (campaignId != null) {

            synchronized(userData) {

                // Read inside the lock so the session count used matches the moment the entity is
                // written.
                val numberOfAppSessions = PLYSessionManager.getNumberOfAppSessions()

                val campaignEntity = userData.campaigns[campaignId]
                    ?.updatedCampaignEntityFromEvent(event, currentDate, numberOfAppSessions)
                    ?: PLYCampaignEntity.newCampaignEntityFromEvent(event, currentDate, numberOfAppSessions)

                userData.campaigns[campaignId] = campaignEntity

                save()
            }

        } else {
            PLYLogger.internalLog("Failed to upsert campaign entity for viewing: campaignId is null.")
        }
    }

    /**
     * Updates only entities that already exist, because a dismissal without an earlier display has
     * nothing to update. The screen and placement steps are independent, so one can succeed while
     * the other is logged as missing, and save runs in every case.
     */
    fun onPresentationClosed(event: PLYEvent, currentDate: String) = synchronized(userData){

        val presentationId = event.properties.internalPresentationId

        if (presentationId != null) {

            val existingScreenEntity = userData.screens[presentationId]

            if (existingScreenEntity != null) {

                val numberOfAppSessions = PLYSessionManager.getNumberOfAppSessions()

                userData.screens[presentationId] =
                    existingScreenEntity.updatedScreenEntityFromEvent(event, currentDate, numberOfAppSessions)

            } else {
                PLYLogger.internalLog("Failed to update screen entity for dismissal: couldn't find an existing screen entity with presentation id: $presentationId.")
            }

        } else {
            PLYLogger.internalLog("Failed to update screen entity for dismissal: event's presentation id is null.")
        }

        val placementId = event.properties.internalPlacementId

        if (placementId != null) {

            val existingPlacementEntity = userData.placements[placementId]

            if (existingPlacementEntity != null) {
                userData.placements[placementId] =
                    existingPlacementEntity.updatedPlacementEntityFromEvent(event, currentDate)
            } else {
                PLYLogger.internalLog("Failed to update placement entity for dismissal: couldn't find an existing placement entity with placement id: $placementId.")
            }
        } else {
            PLYLogger.internalLog("Failed to update placement entity for dismissal: event's placement id is null.")
        }

        save()
    }

    /**
     * Does its counting here directly instead of through the event helpers.
     */
    fun onPresentationDestroyed(
        presentationId: String,
        placementId: String?,
        currentDate: String
    ) = synchronized(userData) {

        val existingScreenEntity = userData.screens[presentationId]

        if (existingScreenEntity != null) {

            // dismissCount grows by one, firstDismissDate is set only once and lastDismissDate
            // always moves. Example: count 2, first "d1", called with "d3" gives count 3, first
            // "d1", last "d3".
            userData.screens[presentationId] =
                existingScreenEntity.copy(
                    dismissCount = existingScreenEntity.dismissCount + 1,
                    firstDismissDate = existingScreenEntity.firstDismissDate ?: currentDate,
                    lastDismissDate = currentDate
                )
        } else {
            PLYLogger.internalLog("Failed to update screen entity on destroy: couldn't find an existing screen entity with presentation id: $presentationId.")
        }

        if (placementId != null) {

            val existingPlacementEntity = userData.placements[placementId]

            if (existingPlacementEntity != null) {
                // Only the placement's dismiss count changes here; its dates are left as they are.
                userData.placements[placementId] =
                    existingPlacementEntity.copy(
                        dismissCount = existingPlacementEntity.dismissCount + 1
                    )
            } else {
                PLYLogger.internalLog("Failed to update placement entity on destroy: couldn't find an existing placement entity with placement id: $placementId.")
            }
        } else {
            PLYLogger.internalLog("Failed to update placement entity on destroy: placement id is null.")
        }

        save()
    }

    /**
     * Unlike dismissal, display creates an entity when none exists yet, both for the screen and
     * for the placement.
     */
    fun onPresentationDisplayed(event: PLYEvent, currentDate: String) = synchronized(userData){

        val presentationId = event.properties.internalPresentationId

        if (presentationId != null) {

            // Update screen entity

            val existingScreenEntity = userData.screens[presentationId]

            val numberOfAppSessions = PLYSessionManager.getNumberOfAppSessions()

            userData.screens[presentationId] =
                existingScreenEntity?.updatedScreenEntityFromEvent(event, currentDate, numberOfAppSessions)
                    ?: PLYScreenEntity.newScreenEntityFromEvent(event, currentDate, numberOfAppSessions)

        } else {
            PLYLogger.internalLog("Failed to upsert screen entity for viewing: event's presentation id is null.")
        }

        val placementId = event.properties.internalPlacementId

        if (placementId != null) {

            // Update placement entity

            val existingPlacementEntity = userData.placements[placementId]

            userData.placements[placementId] =
                existingPlacementEntity?.updatedPlacementEntityFromEvent(event, currentDate)
                    ?: PLYPlacementEntity.newPlacementEntityFromEvent(event, currentDate)

        } else {
            PLYLogger.internalLog("Failed to upsert placement entity for viewing: event's placement id is null.")
        }

        save()
    }

    /**
     * Removing an absent reference is a no-op on the map but still triggers a save.
     */
    fun removeDynamicOffering(reference: String) = synchronized(userData){

        userData.offerings.remove(reference)

        save()
    }

    /**
     * Saves and notifies only when the key exists. Here the listener is told even when the stored
     * value yields null, unlike clearUserAttributes.
     */
    fun removeUserAttribute(key: String, source: PLYUserAttributeSource = PLYUserAttributeSource.CLIENT) = synchronized(userData){
        val userAttribute = userData.userAttributes.find { it.key == key }

        if (userAttribute != null) {
            userData.userAttributes.remove(userAttribute)
            Fenteno.userAttributeListener?.onUserAttributeRemoved(userAttribute.key, source)
            save()
        }
    }

    /**
     * Keyed by the entity's own internal campaign id, so an entity with the same id is
     * overwritten.
     */
    fun setCampaignEntity(campaign: PLYCampaignEntity) = synchronized(userData){
        userData.campaigns[campaign.internalCampaignId] = campaign
        save()
    }

    /**
     * Returns false without storing anything when the reference is blank, the plan is unknown, or
     * a given offer vendor id does not match one of the plan's promo offers.
     */
    suspend fun setDynamicOffering(
        reference: String,
        planVendorId: String,
        offerVendorId: String? = null
    ) : Boolean {

        if (reference.isBlank()) {
            PLYLogger.e("Failed to set dynamic offering for reference $reference: reference is empty.")
            return false
        } else {

            if (!PLYManager.isConfigured) {
                PLYManager.configure()
            }

            val plan = Fenteno.plan(planVendorId)

            // A plan without a public id is treated like an unknown plan, because the stored
            // offering refers to plans by public id.
            if (plan?.publicId == null) {
                PLYLogger.e("Failed to set dynamic offering for reference $reference: $planVendorId does not correspond to any plan.")
                return false
            } else {
                val promoOffer = offerVendorId?.let { plan.getPromoOffer(it) }

                if (offerVendorId != null && promoOffer == null) {
                    PLYLogger.e("Failed to set dynamic offering for reference $reference: $offerVendorId ".plus("don't correspond to any promo offer of plan $planVendorId."))
                    return false
                } else {

                    return synchronized(userData) {

                        // Replacing an existing reference is always allowed; only new references
                        // count against the limit. Example: with a limit of 3 and 3 stored, an
                        // existing reference is updated while a fourth new one returns false.
                        if (userData.offerings.containsKey(reference) || userData.offerings.size < PLYManager.storage.configuration.offeringMaxNumber) {

                            userData.offerings[reference] = PLYDynamicOffering(
                                offerId = promoOffer?.publicId,
                                planId = plan.publicId,
                                reference = reference
                            )

                            save()
                            true

                        } else {

                            PLYLogger.e("Failed to set dynamic offering for reference $reference: max number of dynamic offerings reached.")
                            false

                        }
                    }
                }
            }
        }
    }

    /**
     * Keyed by the entity's internal id, so any earlier entity with that id is replaced.
     */
    fun setScreenEntity(screen: PLYScreenEntity) = synchronized(userData){
        userData.screens[screen.internalId] = screen
        save()
    }

    fun setUserAttribute(
        key: String,
        value: PLYUserAttributeValue,
        source: PLYUserAttributeSource = PLYUserAttributeSource.CLIENT
    ) = synchronized(userData){

        // Removing the old entry before adding keeps at most one attribute per key, though the
        // updated attribute moves to the end of the list.
        val existingValue = userData.userAttributes.find { it.key == key }

        if (existingValue != null) {
            userData.userAttributes.remove(existingValue)
        }
        userData.userAttributes.add(PLYUserAttribute(key = key, value = value))

        // The listener is told only when the new value is non-null; the value is stored and saved
        // either way.
        value.value()?.let {
            Fenteno.userAttributeListener?.onUserAttributeSet(key, value.type(), it, source)
        }

        save()
    }

    /**
     * Records a conversion for the screen and its placement; both entities must already exist,
     * otherwise the step is only logged.
     */
    fun updateConvertedScreenEntity(
        presentationId: String,
        placementId: String?,
        currentDate: String
    ) = synchronized(userData){

        val existingScreenEntity = userData.screens[presentationId]

        if (existingScreenEntity != null) {
            // Each conversion adds the date to the list, so repeated conversions keep every date,
            // duplicates included.
            userData.screens[presentationId] =
                existingScreenEntity.copy(
                    convertedDates = existingScreenEntity.convertedDates + currentDate
                )
        } else {
            PLYLogger.internalLog("Failed to update screen entity for conversion: couldn't find an existing screen entity with presentation id: $presentationId.")
        }

        if (placementId != null) {

            val existingPlacementEntity = userData.placements[placementId]

            if (existingPlacementEntity != null) {

                // The placement keeps only the latest conversion date, overwriting the previous
                // one.
                userData.placements[placementId] =
                    existingPlacementEntity.copy(
                        lastConvertedDate = currentDate
                    )
            } else {
                PLYLogger.internalLog("Failed to update placement entity for conversion: couldn't find an existing placement entity with placement id: $placementId.")
            }
        } else {
            PLYLogger.internalLog("Failed to update placement entity for conversion: placement id is null.")
        }

        save()
    }
}
