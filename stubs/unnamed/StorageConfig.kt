// Stand-in for the Piano Analytics SDK configuration (io.piano.analytics.Configuration, not served), under the name the app's inlined calls give it.
package unnamed

/** The client's configuration: a value per configuration key, kept as text. */
class StorageConfig(val values: Map<String, String>) {

    constructor(other: StorageConfig) : this(HashMap(other.values))

    fun get(key: Key): String? = values[key.stringValue()]

    enum class Key(private val value: String) {
        COLLECT_DOMAIN("collectDomain"), SITE("site"), PATH("path"), CUSTOM_USER_AGENT("customUserAgent"),
        CRASH_DETECTION("crashDetection"), SESSION_BACKGROUND_DURATION("sessionBackgroundDuration"),
        IGNORE_LIMITED_AD_TRACKING("ignoreLimitedAdTracking"), SEND_EVENT_WHEN_OPT_OUT("sendEventWhenOptout"),
        PRIVACY_DEFAULT_MODE("privacyDefaultMode"), ENCRYPTION_MODE("offlineEncryptionMode"),
        OFFLINE_STORAGE_MODE("offlineStorageMode"), STORAGE_LIFETIME_PRIVACY("storageLifetimePrivacy"),
        STORAGE_LIFETIME_USER("storageLifetimeUser"), STORAGE_LIFETIME_VISITOR("storageLifetimeVisitor"),
        VISITOR_STORAGE_MODE("visitorStorageMode"), VISITOR_ID_TYPE("visitorIDType"), VISITOR_ID("visitorID");

        fun stringValue(): String = value

        companion object {
            @JvmStatic
            fun fromString(value: String): Key? = entries.firstOrNull { it.value.equals(value, true) }
        }
    }

    enum class OfflineStorageMode(private val value: String) {
        ALWAYS("always"), REQUIRED("required"), NEVER("never");

        fun stringValue(): String = value

        companion object {
            @JvmStatic
            fun fromString(value: String): OfflineStorageMode = entries.firstOrNull { it.value == value } ?: REQUIRED
        }
    }

    enum class VisitorStorageMode(private val value: String) {
        FIXED("fixed"), RELATIVE("relative");

        fun stringValue(): String = value

        companion object {
            @JvmStatic
            fun fromString(value: String): VisitorStorageMode = entries.firstOrNull { it.value == value } ?: FIXED
        }
    }

    enum class EncryptionMode(private val value: String) {
        NONE("none"), IF_COMPATIBLE("ifCompatible"), FORCE("force");

        fun stringValue(): String = value

        companion object {
            @JvmStatic
            fun fromString(value: String): EncryptionMode = entries.firstOrNull { it.value == value } ?: IF_COMPATIBLE
        }
    }

    enum class VisitorIdType(private val value: String) {
        UUID("UUID"), ADVERTISING_ID("ADID"), ANDROID_ID("ANDROID_ID"), CUSTOM("CUSTOM");

        fun stringValue(): String = value

        companion object {
            @JvmStatic
            fun fromString(value: String): VisitorIdType = entries.firstOrNull { it.value.equals(value, true) } ?: UUID
        }
    }

    /** Collects the values set before the configuration is built. */
    class Builder {
        val values = HashMap<String, String>()

        fun set(key: Key, value: Any): Builder {
            values[key.stringValue()] = value.toString()
            return this
        }
    }
}
