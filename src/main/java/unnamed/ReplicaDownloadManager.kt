/*
 * Connects the app to a replica reader download engine. It builds the engine's configuration
 * objects, sends download and open requests to it, and keeps a status for each issue that it
 * pushes to registered listeners. Requests come in through downloadPublication or onEvent. Engine
 * callbacks arrive through the private reader listener, which updates statuses and, after a page
 * change or an error, starts the oldest waiting issue through startNextDownload. Every status read
 * and write happens under the lock on statusByIssue, and listeners are called while that lock is
 * held. Each public method except onActivityAttached returns early when configuration.isDebug is
 * false.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import com.ixtazo.twipe_sdk.exposed.model.DownloadedPublication
import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException
import com.ixtazo.twipe_sdk.exposed.ui.root.ReaderRootActivity
import com.ixtazo.twipe_sdk.exposed.ui.root.ReaderRootArguments
import java.lang.ref.WeakReference
import java.util.Date

/**
 * deviceInfo is not kept as a property; it is read once in init to choose the article stylesheet.
 * Construction has side effects: it registers two callbacks on configuration, may initialize the
 * download engine singleton and stores several configuration objects in AppStateHolder.
 */
internal class ReplicaDownloadManager(val appContext: Context,
                             val configuration: AppSettingsSource,
                             deviceInfo: DeviceInfo,
                             val errorBuilder: ErrorBuilder): MainActivityListener {
    /**
     * Held weakly so this manager does not keep the activity alive. It is set only by
     * onActivityAttached, and while it is empty showError drops every error.
     */
    private var activityRef = WeakReference<AppCompatActivity>(null)

    /**
     * Callbacks that receive the newly mapped list of downloaded Magazine models after each
     * successful refreshDownloadedPublications.
     */
    private val publicationsListeners: ArrayList<(ArrayList<Magazine>) -> Unit> = arrayListOf()
    private val publications: List<Magazine> = listOf()

    /**
     * Callbacks that receive the shared statusByIssue map itself, not a copy, after each change.
     * They run inside the lock, and a listener that stores the map will see later changes to it.
     */
    private val statusListeners: ArrayList<(HashMap<IssueKey, PublicationStatus>) -> Unit> = arrayListOf()
    /**
     * Status per issue, keyed by content package id and publication id. It is also the lock for
     * every read and write, including the one in startNextDownload. An issue that is missing from
     * the map has no known status.
     */
    private val statusByIssue: HashMap<IssueKey, PublicationStatus> = hashMapOf()

    /**
     * Engine callbacks. In init this object is added to the engine's listener list, after any
     * earlier registration of the same object is removed.
     */
    private val readerListener = object : ReaderListener {
        override fun onPageChanged(contentPackageId: Int, publicationId: Int) {
            // The downloaded list is reloaded first so finished issues are marked Downloaded. Then
            // the issue that has waited longest, if any, is started.
            refreshDownloadedPublications()
            ReplicaDownloadManager.startNextDownload(this@ReplicaDownloadManager)
        }

        override fun onScaleChanged(progress: Float, contentPackageId: Int, publicationId: Int) {
            // Overwrites any earlier status of this issue, so a waiting or error entry becomes
            // Progress with the engine's value.
            val issueKey = IssueKey(contentPackageId, publicationId)

            synchronized(statusByIssue) {
                statusByIssue.put(issueKey, PublicationStatus.Progress(progress))
                // toMutableList iterates over a copy, so a listener that adds or removes listeners
                // during notification does not disturb this loop.
                statusListeners.toMutableList().forEach {
                    it(statusByIssue)
                }
            }
        }

        override fun onDownloadStateChanged(contentPackageId: Int, publicationId: Int, step: Int, stepCount: Int) {
        }

        override fun onReaderError(contentPackageId: Int, publicationId: Int, readerException: ReplicaReaderException) {
            val errorKey = AppError.create(this@ReplicaDownloadManager.errorBuilder, readerException)

            // Engine error codes map to specific errors: "E24" to not subscribed, "E11" to device
            // limit and "E25" to concurrent access. Any other code falls back to the generic
            // download error. The catch block in downloadPublication repeats the same mapping.
            val errorToReportBitdaaad = when(readerException.errorCode) {
                "E24" -> MagazineDownloadError.Factory.createNotSubscribedError(this@ReplicaDownloadManager.errorBuilder, errorKey)
                "E11" -> MagazineDownloadError.Factory.createDeviceLimitError(this@ReplicaDownloadManager.errorBuilder, errorKey)
                "E25" -> MagazineDownloadError.Factory.createConcurrentAccessError(this@ReplicaDownloadManager.errorBuilder, errorKey)
                else -> MagazineDownloadError.Factory.createDownloadError(this@ReplicaDownloadManager.errorBuilder, errorKey)
            }

            val issueKey = IssueKey(contentPackageId, publicationId)
            val errorMessage = errorToReportBitdaaad.getDisplayMessage()

            synchronized(statusByIssue) {
                // The issue stays in Error with this display text until a later status replaces
                // it, such as a new Progress or a refresh that lists it as downloaded.
                statusByIssue.put(issueKey, PublicationStatus.Error(errorMessage))
                statusListeners.toMutableList().forEach {
                    it(statusByIssue)
                }
            }

            showError(errorToReportBitdaaad)
            // A failed issue does not hold up the queue: the next waiting issue is started right
            // after the error is shown.
            startNextDownload(this@ReplicaDownloadManager)
        }
    }

    private var replicaReaderKit: PublicationDownloadManager? = null

    init {
        // A configuration change rebuilds only the reader configuration. The API configuration is
        // rebuilt on user changes and before each open or download.
        val configChangeListener: ConfObserver = { _, _ ->
            if (configuration.isDebug) {
                configureReplicaReader()
            }
        }

        val userChangeListener: UserObserver = { oldUser, newUser ->
            if (configuration.isDebug) {
                // The API configuration is rebuilt on every user change, even when the user id
                // stays the same.
                configureApi(null)
                // Only a different user id wipes the local downloads. The refresh that follows
                // reports the remaining list and clears the Downloaded status of every issue that
                // was removed.
                if (oldUser.userId != newUser.userId && configuration.isDebug) {
                    val replicaReaderKit = replicaReaderKit

                    if (replicaReaderKit == null) {
                        val error = MagazineDownloadError.Factory.createUnknownError(this.errorBuilder)
                        showError(error)
                    } else {
                        try {
                            // The refresh runs inside the completion callback, so it happens after
                            // the engine reports the deletion done, not right away.
                            replicaReaderKit.deleteAllPublications {
                                refreshDownloadedPublications()
                            }
                        } catch (exception: Exception) {
                            val errorKey = AppError.create(errorBuilder, exception)

                            val error = MagazineDownloadError(
                                errorBuilder,
                                12,
                                hashMapOf(
                                    "message_key" to
                                            "Une erreur s’est produite lors de la suppression des publications",
                                    "lmd_error_code_includes_underlying_error" to true,
                                    "lmd_error_underlying_error_key" to errorKey
                                )
                            )

                            showError(error)
                        }
                    }
                }
            }
        }

        // Both callbacks are registered before the engine is created. Until replicaReaderKit is
        // set, a change of user id reports an unknown error instead of deleting anything.
        configuration.setCallback(configChangeListener)
        configuration.setDataListener(userChangeListener)

        // Both configuration objects are built before PublicationDownloadManager.initialize, so
        // they are already stored in AppStateHolder when initialize runs.
        if (configuration.isDebug && replicaReaderKit == null) {
            try {
                configureApi(null)
                configureReplicaReader()

                val appContext = this.appContext
                val appSettingsSource = this.configuration
                val deviceInfo = deviceInfo

                val appStateHolder = AppStateHolder.getInstance()

                // Only a deviceType of exactly "tablet" picks the tablet stylesheet; every other
                // value gets the phone one.
                val sessionStoreCssPath = if (deviceInfo.deviceType == "tablet") {
                    "article/article_template_tablet.css"
                } else {
                    "article/article_template.css"
                }

                appStateHolder.sessionStore = (
                    ColorSettings.Builder()
                        .cssPath(sessionStoreCssPath)
                        .accentColor(appSettingsSource.lastVersionCode)
                        .maxCacheSize(100 * 1000)
                        .maxTempSize(100 * 1000)
                        .build())

                // Logged-in users get two pages side by side, others a single page. contentStore
                // is set only here, so a later login does not change the layout for this manager.
                val pageLayoutMode = if (appSettingsSource.isLoggedIn) {
                    PageLayoutMode.TWO_PAGES
                } else {
                    PageLayoutMode.SINGLE_PAGE
                }

                appStateHolder.contentStore = (
                    ReaderConfig.Builder()
                        .keepDays(appSettingsSource.maxRetries)
                        .pageLayoutMode(pageLayoutMode)
                        .language(DeviceInfo.language)
                        .build(appContext))

                appStateHolder.settingsStore = (
                    NotificationConfig.Builder()
                        .titleResId(R.string.your_bg_download_notification_title)
                        .textResId(R.string.your_bg_download_notification_text)
                        .channelNameResId(R.string.your_bg_download_notification_channel_name)
                        .build())

                // initialize must come before getInstance. If getInstance returns null, the kit
                // stays null and later requests report an unknown error.
                PublicationDownloadManager.initialize(appContext)
                val replicaReader = PublicationDownloadManager.getInstance()

                this.replicaReaderKit = replicaReader

                // Removing the listener before adding it keeps at most one copy of it in the
                // engine's list.
                replicaReader?.removeListener(readerListener)
                replicaReader?.listeners?.add(readerListener)
            } catch (e: Exception) {
                // Setup failures go to showError. activityRef is always empty during construction,
                // so that dialog is never actually displayed.
                val errorKey = AppError.create(errorBuilder, e)

                val error = MagazineDownloadError(
                    errorBuilder,
                    1,
                    hashMapOf(
                        "lmd_error_underlying_error_key" to errorKey
                    )
                )

                showError(error)
            }
        }

        // Runs even when setup was skipped or failed; in that case it returns early without
        // notifying anyone.
        refreshDownloadedPublications()
    }

    /**
     * Only the latest activity is kept. Error dialogs can appear only after this call.
     */
    override fun onActivityAttached(activityIn: MainActivity) {
        activityRef = WeakReference(activityIn)
    }

    /**
     * Opens the reader for an issue, using the same test as downloadPublication: it proceeds when
     * nothing is downloading, when the requested issue is the active download, or when the issue
     * is already downloaded. Example: the engine is downloading (3, 7) and (3, 8) is not
     * downloaded. A request for (3, 8) gives false, false, false, so a multiple-downloads error is
     * shown instead of opening. Unlike downloadPublication, nothing is queued.
     */
    override fun onEvent(contentPackageId: Int, publicationId: Int, region: String?) {
        if (!configuration.isDebug) {
            return
        }

        val replicaReaderKit = replicaReaderKit

        if (replicaReaderKit == null) {
            val error = MagazineDownloadError.Factory.createUnknownError(this.errorBuilder)
            showError(error)
            return
        }

        try {
            val activeDownload: DownloadTask? = replicaReaderKit.activeDownload
            val activeDownloadPublication: DownloadedPublication? = activeDownload?.publication

            val activeDownloadContentPackageId: Int? = activeDownloadPublication?.contentPackageId
            val activeDownloadPublicationId: Int? = activeDownloadPublication?.publicationId

            // A missing id counts as no active download, and so does an active task whose
            // publication is null.
            val isThereNoActiveDownload = (activeDownloadContentPackageId == null || activeDownloadPublicationId == null)

            val isHandlingDownloadPublication: Boolean =
                (activeDownloadPublication != null
                        && contentPackageId == activeDownloadPublication.contentPackageId
                        && publicationId == activeDownloadPublication.publicationId)

            val isDownloaded: Boolean = replicaReaderKit.isDownloaded(contentPackageId, publicationId)

            // If the issue is already downloaded, or the same issue is selected,
            // or there is no active download, we can proceed directly
            val canProceedDirectly: Boolean =
                isThereNoActiveDownload ||
                        isHandlingDownloadPublication ||
                        isDownloaded

            if (canProceedDirectly) {
                // A region passed in replaces the configured country in the API configuration
                // until the next configureApi call.
                configureApi(region)

                // When ReaderAvailability reports the issue as unavailable, the call ends with no
                // error shown.
                if (ReaderAvailability.isAvailable(contentPackageId, publicationId)) {
                    val arguments = ReaderRootArguments(contentPackageId, publicationId)
                    val intent = Intent(this.appContext, ReaderRootActivity::class.java)
                    intent.putExtra("ReaderRootActivity.EXTRA_ARGUMENTS", arguments)
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, not from an activity. SINGLE_TOP reuses a reader that
                    // is already on top instead of stacking another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.appContext.startActivity(intent)
                }
            } else {
                val error = MagazineDownloadError.Factory.createMultipleDownloadsError(this.errorBuilder)
                showError(error)
            }
        } catch (e: Exception) {
            val errorKey = AppError.create(errorBuilder, e)

            val error = MagazineDownloadError(
                errorBuilder,
                20,
                hashMapOf(
                    "message_key" to
                            "Une erreur s’est produite lors du téléchargement du magazine.",
                    "lmd_error_code_includes_underlying_error" to true,
                    "lmd_error_underlying_error_key" to errorKey
                )
            )

            showError(error)
        }
    }

    /**
     * An error is shown only when an activity is attached, still alive and at least RESUMED;
     * otherwise it is dropped, not queued. runOnUiThread lets engine callbacks and other threads
     * call this method.
     */
    fun showError(magazineError: MagazineDownloadError) {
        if(!configuration.isDebug)
            return

        val activity = activityRef.get() ?: return

        if( !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            return

        val error: MagazineDownloadError = magazineError

        activity.runOnUiThread(
            ErrorDialogRunnable(
                activity,
                error
            )
        )
    }

    /**
     * ## downloadPublication
     * Starts the download of a publication. While another download is active,
     * the publication is only marked as waiting for download.
     * @param contentPackageId: the content package of the publication to download
     * @param publicationId: the publication to download
     */
    fun downloadPublication(contentPackageId: Int, publicationId: Int) {
        if (!configuration.isDebug) {
            return
        }

        val replicaReaderKit = replicaReaderKit
        if (replicaReaderKit == null) {
            val error = MagazineDownloadError.Factory.createUnknownError(this.errorBuilder)
            showError(error)
            return
        }

        try {
            val activeDownload: DownloadTask? = replicaReaderKit.activeDownload
            val activeDownloadPublication: DownloadedPublication? = activeDownload?.publication

            val activeDownloadContentPackageId: Int? = activeDownloadPublication?.contentPackageId
            val activeDownloadPublicationId: Int? = activeDownloadPublication?.publicationId

            val isThereNoActiveDownload = (activeDownloadContentPackageId == null || activeDownloadPublicationId == null)

            val isHandlingDownloadPublication: Boolean =
                (activeDownloadPublication != null
                        && contentPackageId == activeDownloadPublication.contentPackageId
                        && publicationId == activeDownloadPublication.publicationId)

            val isDownloaded: Boolean = replicaReaderKit.isDownloaded(contentPackageId, publicationId)

            // If the issue is already downloaded, or the same issue is selected,
            // or there is no active download, we can proceed directly
            val canProceedDirectly: Boolean =
                isThereNoActiveDownload ||
                        isHandlingDownloadPublication ||
                        isDownloaded

            if (canProceedDirectly) {
                // When nothing is downloading, the issue is marked WaitingForDownload just before
                // it starts, so listeners see it as pending until the first progress callback. An
                // issue that is already active or downloaded keeps its current status.
                if (isThereNoActiveDownload) {
                    synchronized(statusByIssue) {
                        val issueKey = IssueKey(contentPackageId, publicationId)
                        statusByIssue.put(issueKey, PublicationStatus.WaitingForDownload(Date()))
                        statusListeners.toMutableList().forEach {
                            it.invoke(statusByIssue)
                        }
                    }
                }

                configureApi(null)

                // This request also goes to the engine for an issue that is already downloaded or
                // already the active one.
                replicaReaderKit.startDownload(contentPackageId, publicationId, SecondaryRecord.FOREGROUND)
            } else {
                // Another issue is busy, so this one is only queued. The Date stamp sets its place
                // in line for startNextDownload. Asking again for the same issue overwrites the
                // stamp with a later time, which moves it to the back.
                synchronized(statusByIssue) {
                    val issueKey = IssueKey(contentPackageId, publicationId)
                    statusByIssue.put(issueKey, PublicationStatus.WaitingForDownload(Date()))
                    statusListeners.toMutableList().forEach {
                        it.invoke(statusByIssue)
                    }
                }
            }
        } catch (exception: Exception) {
            val errorKey = AppError.create(errorBuilder, exception)

            // Only ReplicaReaderException carries an engine code. Every other exception becomes
            // the generic download error.
            val error = when(exception) {
                is ReplicaReaderException ->
                    when(exception.errorCode) {
                        "E24" -> MagazineDownloadError.Factory.createNotSubscribedError(this.errorBuilder, errorKey)
                        "E11" -> MagazineDownloadError.Factory.createDeviceLimitError(this.errorBuilder, errorKey)
                        "E25" -> MagazineDownloadError.Factory.createConcurrentAccessError(this.errorBuilder, errorKey)
                        else -> MagazineDownloadError.Factory.createDownloadError(this.errorBuilder, errorKey)
                    }
                else -> MagazineDownloadError.Factory.createDownloadError(this.errorBuilder, errorKey)
            }

            showError(error)
        }
    }

    /**
     * Reloads the downloaded publications, notifies the listeners and marks
     * these publications as downloaded.
     */
    fun refreshDownloadedPublications() {
        // The method returns Unit. On every early return or failure it calls neither the listeners
        // nor showError.
        if (!configuration.isDebug) {
            val error = MagazineDownloadError.Factory.createUnknownError(this.errorBuilder)
            Result2.Failure(error)
            return
        }

        val replicaReaderKit = replicaReaderKit

        if (replicaReaderKit == null) {
            val error = MagazineDownloadError.Factory.createUnknownError(this.errorBuilder)
            Result2.Failure(error)
            return
        }

        try {
            val downloadedPublications = replicaReaderKit.downloadedPublications
            val result =
                downloadedPublications.mapTo(ArrayList(downloadedPublications.size), DownloadedPublication::toPublicationModel)

            publicationsListeners.toMutableList().forEach { it(result) }

            val publicationsIdentities =
                result.mapTo(ArrayList(result.size)) { it.identity }

            // Statuses are updated after the publication listeners run, so those listeners may see
            // the new list while statuses still show the previous state.
            updateDownloadedStatuses(publicationsIdentities)

            Result2.Success(Unit)
            return
        } catch (e: Exception) {
            val errorKey = AppError.create(errorBuilder, e)

            val error = MagazineDownloadError(
                errorBuilder,
                13,
                hashMapOf(
                    "message_key" to
                            "Une erreur s’est produite lors de la récupération des publications téléchargées",
                    "lmd_error_message_ommits_readable_identifier" to true,
                    "lmd_error_code_includes_underlying_error" to true,
                    "lmd_error_underlying_error_key" to errorKey
                )
            )
            Result2.Failure(error)
            return
        }
    }

    /**
     * ## configureApi
     * Sets the API configuration from the configuration source.
     * - Parameter region: Optional region token; the configured one is used when null.
     */
    fun configureApi(region: String?) {
        // When not in debug nothing is built, so AppStateHolder keeps whatever API configuration
        // it already had.
        val valueOfBdtToUseInAdapter = configuration
        if (!valueOfBdtToUseInAdapter.isDebug) {
            return
        }

        val appSettingsSource = configuration

        val appState = AppStateHolder.getInstance()

        // Brand, product and subscription type are fixed values. The access token is read from
        // preferredLocale, and the region comes from the argument, or from country when the
        // argument is null.
        val builder = ReplicaApiConfig.Builder()
            .brand("LMO")
            .brandProduct("LMO")
            // The system property replica.api.url points the reader at another address (the stand-in back end).
            .apiUrl(System.getProperty("replica.api.url") ?: "https://replica-api.example/")
            .accessToken(appSettingsSource.preferredLocale)
            .regionToken(region ?: appSettingsSource.country)
            .subscriptionType("LMO")

        val lastVersionCode = appSettingsSource.validUrlPattern
        // validUrlPattern is passed to numberOfContentPackages only when it is non-null; otherwise
        // that setting is never called on the builder.
        if (lastVersionCode != null) {
            builder.numberOfContentPackages(lastVersionCode)
        }

        val replicaApiConfig = builder.build()

        // Overwrites the previously stored API configuration. onEvent and downloadPublication call
        // this right before acting, so each uses the values read at that moment.
        appState.configStore = replicaApiConfig
    }

    /**
     * ## configureReplicaReader
     * Configures the replica reader using the configuration source.
     */
    fun configureReplicaReader() {
        if (!configuration.isDebug) {
            return
        }

        val appSettingsSource = configuration
        val appState = AppStateHolder.getInstance()

        // All five values are read from configuration at call time, so the configuration callback
        // in init rebuilds them from the current settings.
        val builder = ReplicaErConfig.Builder()
            .tag(appSettingsSource.currentSessionId)
            .allowAccess(appSettingsSource.isAccessAllowed)
            .dailyDownloadTokens(appSettingsSource.tags)
            .accessToken(appSettingsSource.storedToken)
            .userId(appSettingsSource.userId)

        val replicaErConfig = builder.build()

        // Stored in analyticsStore of the shared AppStateHolder, replacing the previous reader
        // configuration.
        appState.analyticsStore = replicaErConfig
    }

    /**
     * Replaces the whole set of Downloaded entries. Every Downloaded entry is removed, then each
     * given identity is marked Downloaded, overwriting whatever status it had. Entries in other
     * states are kept. Example: {A: Downloaded, B: Waiting, C: Error} with identities [B] becomes
     * {B: Downloaded, C: Error}.
     */
    private fun updateDownloadedStatuses(publicationsIdentities: ArrayList<IssueKey>) {
        synchronized(statusByIssue) {
            val downloadedStatuses =
                statusByIssue.filter { it.value == PublicationStatus.Downloaded }
            downloadedStatuses.forEach { statusByIssue.remove(it.key) }

            publicationsIdentities.forEach {
                statusByIssue.put(it, PublicationStatus.Downloaded)
            }

            statusListeners.toMutableList().forEach {
                it.invoke(statusByIssue)
            }
        }
    }

    companion object {
        // Starts the download of the publication that has waited the longest.
        private fun startNextDownload(downloadManager: ReplicaDownloadManager) {
            // The status lock is held during the call to downloadPublication, which takes the same
            // lock again. JVM monitors are reentrant, so the same thread does not block on itself.
            synchronized(downloadManager.statusByIssue) {
                val waitingForDownloadStatus =
                    downloadManager.statusByIssue.filter { it.value is PublicationStatus.WaitingForDownload }
                val nextDownload: Map.Entry<IssueKey, PublicationStatus>? =
                    waitingForDownloadStatus.minByOrNull { (it.value as PublicationStatus.WaitingForDownload).date }

                if (nextDownload != null) {
                    val publicationIdentity = nextDownload.key

                    downloadManager.downloadPublication(
                        publicationIdentity.contentPackageId,
                        publicationIdentity.publicationId
                    )
                }
            }
        }
    }
}
