/*
 * Holds the user's stored consent choices and decides whether the consent prompt must be shown
 * again. dataSource keeps a category map; getSpan turns each entry into ALLOWED, REFUSED or
 * WAITING, and name and the attribute maps summarise those values. start initialises storage once
 * and runs callbacks queued by whenReady. setAttributes writes new choices on a background scope,
 * then fires a tracking event and every observer. Reading isRunning can clear stored consent and
 * notify observers once the display timeout has passed.
 */
package unnamed

import fr.torralio.cmp.CmpModuleConfiguration
import java.text.ParseException
import java.time.format.DateTimeParseException
import java.util.Date
import unnamed.ConsentDidChangeEvent as ConsentEvent
import kotlinx.coroutines.launch

public class ConsentManager(
    dispatcher: AppDispatchers,
    private val moduleConfiguration: CmpModuleConfiguration,
    private val dataSource: ConsentStorage
) : CmpService {
    /**
     * Set only by start and never reset; isRunning and setAttributes both check it.
     */
    private var started = false
    /**
     * The IO dispatcher combined with the context from CoroutineContextFactory.create(); scope
     * runs setAttributes off the caller's thread.
     */
    private val coroutineContext = dispatcher.io + CoroutineContextFactory.create()
    private val scope = coroutineContext.createScope()
    /**
     * Run after every consent write and after a timeout reset.
     */
    private val observers: ArrayList<() -> Unit> = ArrayList()
    /**
     * Blocks passed to whenReady before start; start empties the list.
     */
    private val readyCallbacks: ArrayList<() -> Unit> = ArrayList()

    override val isStarted: Boolean
        get() = this.started

    override val isRunning: Boolean
        get() {
            // If the manager is not started or the module is inactive, the prompt is never due.
            if (!this.isStarted || !this.moduleConfiguration.active) {
                return false
            }
            val lastDisplayedDate = this.dataSource.lastUpdate
            val version = this.dataSource.version

            // No stored version or date means consent was never recorded, so the prompt is due.
            if (version == null || lastDisplayedDate == null) {
                return true
            }

            // The prompt is due again when the configured version is newer, or when the time since
            // the last update reaches a timeout. That timeout is displayTimeout when every purpose
            // is ALLOWED, otherwise denyDisplayTimeout. For example, stored version 2 against
            // configured 3 returns true without clearing anything.
            return this.moduleConfiguration.version > version ||
                    lastDisplayedDate.since() >= (
                            if (ConsentPurpose.entries
                                    .map(::getSpan)
                                    .all { it == PermissionStatus.ALLOWED }) {
                                this.moduleConfiguration.displayTimeout
                            } else {
                                this.moduleConfiguration.denyDisplayTimeout
                            }
                            ) && run {
                // Display timeout elapsed: reset the stored consent and notify observers.
                if (this.dataSource.categories.isNotEmpty()) {
                    this.dataSource.clearCmpKeys()

                    this.moduleConfiguration.trackEvent(
                        ConsentEvent(), null
                    )

                    observers.forEach { it() }
                }
                // This returns from the getter itself, not only from run, so the trailing == true
                // is not reached on this path.
                return true
            } == true
        }

    override fun getSpan(category: ConsentPurpose): PermissionStatus {
        // A null from the string overload, meaning a missing key or a non-boolean value, is
        // reported as WAITING.
        return this.getSpan(category.value) ?: PermissionStatus.WAITING
    }

    override val name: String
        get() {
            val allSpans = ConsentPurpose.entries
                .map { getSpan(it) }

            // Any WAITING decides the result, so an empty category map gives "not found". A mix of
            // ALLOWED and REFUSED gives "partial consent".
            return if (allSpans.any { it == PermissionStatus.WAITING }) {
                "not found"
            } else {
                if (allSpans.all { it == PermissionStatus.ALLOWED }) {
                    "full consent"
                } else {
                    if (allSpans.all { it == PermissionStatus.REFUSED }) "no consent"
                    else "partial consent"
                }
            }
        }

    override val attributes: Map<String, Any?>
        get() = mapOf(
            "categories" to this.dataSource.categories,
            "consentString" to this.dataSource.tcString,
            "lastUpdate" to this.dataSource.lastUpdate?.time?.div(1000),
            "version" to this.dataSource.version,
            "userId" to this.dataSource.userId,
            "cmpId" to this.dataSource.cmpSdkId,
            "cmpVersion" to this.dataSource.getCmpSdkVersion()
        )

    override val orderedAttributes: LinkedHashMap<String, String?>
        get() {
            val basicAttributes = this.dataSource.categories.toLinkedMap()

            // Booleans become "true" or "false", numbers their toString, strings pass through, and
            // any other type becomes null.
            return basicAttributes.mapValues {
                when (val value = it.value) {
                    is Boolean -> {
                        if (value) {
                            "true"
                        } else {
                            "false"
                        }
                    }

                    is Number -> value.toString()
                    is String -> value
                    else -> null
                }
            }.toLinkedMap()
        }

    override fun addObserver(observer: () -> Unit) {
        observers.add(observer)
    }

    override fun getSpan(rawCategory: String): PermissionStatus? {
        // An empty map means nothing is stored yet, so every category reads WAITING rather than
        // null.
        if (this.dataSource.categories.isEmpty()) {
            return PermissionStatus.WAITING
        }

        // A stored value with no readable boolean, or a missing key, yields null.
        val rawCategoryValue = this.dataSource.categories[rawCategory]

        val booleanValue = rawCategoryValue?.toBooleanOrNull()

        if (booleanValue != null) {
            return if (booleanValue) {
                PermissionStatus.ALLOWED
            } else {
                PermissionStatus.REFUSED
            }
        }

        return null
    }

    override fun setAttributes(parameters: HashMap<String, Any>) {
        this.scope.launch {
            // The check runs inside the coroutine, so it sees the state when the coroutine runs,
            // not when setAttributes was called.
            if (!this@ConsentManager.isStarted || !this@ConsentManager.moduleConfiguration.active) {
                return@launch
            }

            // Each piece is parsed on its own: a failure is logged and only that piece is skipped.
            val preferences = try {
                PreferencesProvider(parameters).invoke()
            } catch (exception: Exception) {
                Logger.error(exception)
                null
            }
            if (preferences != null) {
                this@ConsentManager.dataSource.setPreferences(preferences)
            }
            val categories = try {
                CategoriesProvider(parameters).invoke()
            } catch (exception: Exception) {
                Logger.error(exception)
                null
            }
            if (categories != null) {
                this@ConsentManager.dataSource.categories = categories
            }

            // A Date is used as is and a String is parsed; a string that fails to parse, or any
            // other type, leaves the stored date unchanged.
            val date = when (val date = parameters["date"]) {
                is Date -> date
                is String -> try {
                    @Suppress("NewApi")
                    date.toDate()
                } catch (exception: ParseException) {
                    null
                } catch (exception: DateTimeParseException) {
                    null
                }

                else -> null
            }

            if (date != null) {
                this@ConsentManager.dataSource.lastUpdate = date
            } else {
                Logger.warn("Consent changed with no passed date.")
            }

            val version = MapReader.getInt("version", parameters)
            if (version != null) {
                this@ConsentManager.dataSource.version = version
            } else {
                Logger.warn("Consent changed with no passed version.")
            }

            val userId = MapReader.getString("userId", parameters)
            if (userId != null) {
                this@ConsentManager.dataSource.setUserId(userId)
            } else {
                Logger.warn("Consent changed with no passed userId.")
            }

            // The event and the observers fire even when every field was missing or failed to
            // parse.
            this@ConsentManager.moduleConfiguration.trackEvent(
                ConsentEvent(), null
            )

            this@ConsentManager.observers.forEach { it.invoke() }
        }
    }

    public override fun start() {
        // Repeat calls are ignored, so storage is initialised once.
        if (this.started) {
            return
        }

        this.dataSource.initialize()

        this.started = true
        // Queued callbacks run after started is set, then the list is cleared so none runs twice.
        this.readyCallbacks.forEach { it() }
        this.readyCallbacks.clear()
    }

    override fun whenReady(block: () -> Unit) {
        // After start the block runs at once on the caller's thread; before start, it waits in the
        // queue.
        if (this.started) block() else this.readyCallbacks.add(block)
    }
}
