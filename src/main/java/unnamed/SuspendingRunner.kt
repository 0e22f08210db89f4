/*
 * Each call to a launches a coroutine on the background dispatcher that first decides whether this
 * process is sampled. If it is, the coroutine builds a session-start event from the session
 * details, the installation id and token, the collection status of the performance and crashlytics
 * subscribers, and the application info, then logs it. isSampled refreshes the settings before
 * reading the local flag, then the remote flag, then the sample rate. A RuntimeException thrown
 * while logging is swallowed, so it never reaches the launched coroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SuspendingRunner(
    private val firebaseApp: FirebaseApp,
    private val firebaseInstallations: FirebaseInstallationsApi,
    private val sessionSettings: SessionsSettings,
    private val eventGDTLogger: EventGDTLogger,
    private val backgroundDispatcher: CoroutineContext
) : com.google.firebase.sessions.b {

  companion object {
    /**
     * Drawn once, when the companion initializes, and shared by every instance, so all sessions in
     * one process get the same sampling outcome for a given rate. Math.random returns a value in
     * [0, 1).
     */
    private val sampleRate = Math.random()
  }

  private suspend fun isSampled(): Boolean {
    // updateSettings runs first so that the flag and rate reads below come after it.
    sessionSettings.updateSettings()

    val localCollectionEnabled = sessionSettings.localCollectionEnabled()
    if (localCollectionEnabled == false) {
      // If collection has been disabled (not null and false), stop here.
      return false
    }
    if (localCollectionEnabled == null) {
      // If collection has been neither enabled nor disabled (null), use remote collection flag.
      if (!(sessionSettings.remoteCollectionEnabled() ?: true)) {
        return false
      }
    }

    // With a configured rate of 0.3, a drawn value of 0.25 is sampled and 0.5 is not. A rate of
    // 1.0 always passes, because the drawn value is below 1.
    return sampleRate <= sessionSettings.getSampleRate()
  }

  override fun a(sessionDetails: SessionDetails) {
    // A fresh scope is built on every call, so a returns at once and the work runs on
    // backgroundDispatcher.
    CoroutineScope(backgroundDispatcher).launch {
      if (!isSampled()) {
        return@launch
      }

      val installations =
          InstallationIdResolver.getInstallationId(
              firebaseInstallations)

      val subscribers = ConfigurationSource2.getSubscribers()

      // A null subscriber is reported as COLLECTION_SDK_NOT_INSTALLED by getStatus; otherwise its
      // isDataCollectionEnabled chooses between enabled and disabled.
      val performanceSubscriber = subscribers[ConsentItem.Name.PERFORMANCE]
      val crashlyticsSubscriber = subscribers[ConsentItem.Name.CRASHLYTICS]
      val datacollectionStatus =
          DataCollectionStatus(
              performance = performanceSubscriber.getStatus(),
              crashlytics = crashlyticsSubscriber.getStatus(),
              sessionSamplingRate = sessionSettings.getSampleRate())

      val sessionInfo =
          SessionInfo(
              sessionId = sessionDetails.sessionId,
              firstSessionId = sessionDetails.firstSessionId,
              sessionIndex = sessionDetails.sessionIndex,
              eventTimestampUs = sessionDetails.sessionStartTimestampUs,
              dataCollectionStatus = datacollectionStatus,
              firebaseInstallationId = installations.firebaseInstallationId,
              firebaseAuthenticationToken = installations.authToken)

      val sessionEvent =
          SessionEvent(
              eventType = FirebaseSessionsEventType.SESSION_START,
              sessionData = sessionInfo,
              applicationInfo = ApplicationInfoFactory.create(firebaseApp))
      try {
        eventGDTLogger.logEvent(sessionEvent)
      } catch (e: RuntimeException) {
        // Logging failures are ignored.
      }
    }
  }

  private fun ConsentItem?.getStatus(): CollectionStatus =
      when (this) {
        null -> CollectionStatus.COLLECTION_SDK_NOT_INSTALLED
        else ->
            if (isDataCollectionEnabled()) CollectionStatus.COLLECTION_ENABLED
            else CollectionStatus.COLLECTION_DISABLED
      }
}
