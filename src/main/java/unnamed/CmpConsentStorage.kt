/*
 * Persists consent state through a key-value storage service, keeping its own values under keys
 * built from the service prefix and IAB TCF values under their unprefixed standard IABTCF_ names.
 * Properties read and write the service on every access, with no copy held here. initialize
 * upgrades data stored by version 1 or 2 and then fills in the SDK id and SDK version from module
 * configuration. clearCmpKeys removes both groups of keys in one call.
 */
package unnamed

import fr.torralio.cmp.CmpModuleConfiguration
import unnamed.Logger2 as AppLogger

import java.util.Date

internal class CmpConsentStorage(
    private val moduleConfiguration: CmpModuleConfiguration,
    private val defaultStorageService: DefaultStorageService
) : ConsentStorage {

    /**
     * Flag stored once the version-2 migration in initialize has started, so that migration runs
     * at most once per storage.
     */
    private val iubendaToLmdMigrationKey = defaultStorageService.prefix + ".cmp.iubendaToLmdMigration"
    private val categoriesKey = defaultStorageService.prefix + ".cmp.categories"
    private val lastUpdateKey = defaultStorageService.prefix + ".cmp.lastUpdate"
    private val versionKey = defaultStorageService.prefix + ".cmp.version"
    private val userIdKey = defaultStorageService.prefix + ".cmp.userId"

    // Base categories every write starts from before the stored ones are merged in.
    private val cachedCategories: Map<String, Boolean> = mapOf()

    // region ConsentStorage implementation

    override val userId: String?
        get() = defaultStorageService.read(userIdKey, null as? String)

    /**
     * These TCF values sit under fixed names with no prefix, so they are shared with any other
     * reader of the standard keys.
     */
    override fun getCmpSdkVersion(): Int? = defaultStorageService.read("IABTCF_CmpSdkVersion", null as? Int)

    override val cmpSdkId: Int?
        get() = defaultStorageService.read("IABTCF_CmpSdkID", null as? Int)

    override var lastUpdate: Date?
        get() = defaultStorageService.read(lastUpdateKey, null as? Date) as Date?
        set(value) = defaultStorageService.write(lastUpdateKey, value)

    override val tcString: String?
        get() = defaultStorageService.read("IABTCF_TCString", null as? String)

    override var categories: Map<String, Boolean?>
        get() = defaultStorageService.read(categoriesKey, null as? Map<String, Boolean>) ?: emptyMap<String, Boolean?>()
        set(value) {
            // Merge rule: incoming non-null entries overwrite, incoming null entries drop that
            // key, and stored keys absent from the incoming map are kept. For example, stored
            // {a:true, b:false, c:true} set to {a:false, c:null} gives {a:false, b:false}.
            val mutableCategories = cachedCategories.toMutableMap()
            val retrievedCategories = defaultStorageService.read(categoriesKey, null as? MutableMap<String, Boolean>)
            value.forEach {
                if (it.value == null) {
                    mutableCategories.remove(it.key)
                } else {
                    mutableCategories[it.key] = it.value!!
                }
                // Removing every incoming key from the stored copy makes sure a null entry also
                // deletes a previously stored value.
                retrievedCategories?.remove(it.key)
            }
            retrievedCategories?.forEach { mutableCategories[it.key] = it.value }
            defaultStorageService.write(categoriesKey, mutableCategories)
        }

    override fun setUserId(userId: String?) {
        defaultStorageService.write(userIdKey, userId)
    }

    override fun setPreferences(value: Map<String, Any?>) {
        value.keys.forEach {
            // A key without the prefix is reported but still written below.
            if (!it.startsWith("IABTCF_")) {
                ErrorReporter.report("Passed key $it in preferences $value doesn't start with IABTCF_, this is not a normal behavior")
            }
        }
        value.forEach {
            // Long values are stored as Int through toInt.
            if (it.value is Long) {
                defaultStorageService.write(it.key, (it.value as? Long)?.toInt())
            } else {
                defaultStorageService.write(it.key, it.value)
            }
        }
    }

    override var version: Int?
        get() = defaultStorageService.read(versionKey, null as? Int)
        set(value) = defaultStorageService.write(versionKey, value)

    // endregion

    override fun initialize() {
        val version = version
        // For version 1, lastUpdate and version are reset and the legacy IABConsent_ keys listed
        // below are removed. Setting version to null here means the version-2 check that follows
        // fails, so both branches never run in one call.
        if (version == 1) {
            categories = mapOf()
            lastUpdate = null
            this.version = null
            setOf(
                "IABConsent_CMPPresent",
                "IABConsent_SubjectToGDPR",
                "IABConsent_ConsentString",
                "IABConsent_ParsedPurposeConsents",
                "IABConsent_ParsedVendorConsents"
            ).forEach { key ->
                defaultStorageService.remove(key)
            }
        }
        if (this.version == 2) {
            val shouldMigrate = defaultStorageService.read(iubendaToLmdMigrationKey, null as? Boolean)
            if (shouldMigrate != true) {
                // The flag is written before the migration work, so a failure partway through does
                // not cause a second run.
                defaultStorageService.write(iubendaToLmdMigrationKey, true)
                AppLogger.log("Process lmd shared prefs migration")
                val categories = categories.toMutableMap()
                // Values under the old names are copied to the ConsentPurpose names, and ADS is
                // also copied to MEDIA_PLATFORMS. The result is written through the categories
                // setter and its merge rule.
                categories["socials"]?.let { categories[ConsentPurpose.SOCIAL.value] = it }
                categories["customization"]?.let { categories[ConsentPurpose.PERSONALIZATION.value] = it }
                categories[ConsentPurpose.ADS.value]?.let { categories[ConsentPurpose.MEDIA_PLATFORMS.value] = it }
                categories.remove("socials")
                categories.remove("customization")
                this.categories = categories
                // All stored keys with the old IABConsent_ or IubendaCMP_ prefixes are removed,
                // and a null readAll skips this step.
                defaultStorageService.readAll()
                    ?.filter { it.key.startsWith("IABConsent_") || it.key.startsWith("IubendaCMP_") }
                    ?.keys
                    ?.forEach(defaultStorageService::remove)
            }
        }

        // Pre fill SdkId and SdkVersion if they're not existing and exists in CmpModuleConfiguration
        val cmpSdkId = moduleConfiguration.iabSdkId
        val cmpSdkVersion = moduleConfiguration.iabSdkVersion
        // Writes only when storage has no value and the configuration provides one, so an existing
        // stored id or version is never overwritten.
        if (this.cmpSdkId == null && cmpSdkId != null) {
            defaultStorageService.write("IABTCF_CmpSdkID", cmpSdkId)
        }
        if (this.getCmpSdkVersion() == null && cmpSdkVersion != null) {
            defaultStorageService.write("IABTCF_CmpSdkVersion", cmpSdkVersion)
        }
    }

    override fun clearCmpKeys() {
        // If readAll returns null, only the four prefixed keys are removed.
        val keysToClear = mutableListOf(categoriesKey, lastUpdateKey, versionKey, userIdKey)
        keysToClear.addAll(defaultStorageService.readAll()?.filter { it.key.startsWith("IABTCF_") }?.keys ?: emptySet())
        defaultStorageService.removeKeys(keysToClear.toList())
    }
}
