// Stand-in for the Piano Analytics SDK client (io.piano.analytics.PianoAnalytics, not served), under the name the app's inlined calls give it.
package unnamed

import android.content.Context

/**
 * The Piano Analytics client: keeps the configuration, the privacy rules, the user and the visitor
 * privacy mode it is given, and the events it is asked to send (it sends nothing over the network).
 */
class PianoConsentState(val context: Context) {

    /** Privacy modes of the SDK; [ALL] ("*") stands for every mode in the privacy rules. */
    enum class Mode(private val value: String) {
        OPTIN("optin"), OPTOUT("optout"), EXEMPT("exempt"), NO_CONSENT("no-consent"), NO_STORAGE("no-storage"), ALL("*");

        fun stringValue(): String = value
    }

    /** Storage keys the privacy rules can include or exclude. */
    enum class StorageKey(private val value: String) {
        VISITOR("pa_vid"), CRASH("pa_crash"), LIFECYCLE("pa_lifecycle"), PRIVACY("pa_privacy"), USER("pa_uid");

        fun stringValue(): String = value

        companion object {
            @JvmStatic
            fun fromString(value: String): StorageKey? = entries.firstOrNull { it.value == value || it.name.equals(value, true) }
        }
    }

    val listenerRegistry = ListenerRegistry(this)

    /** Runs the client's requests (the visitor id one: [ListenerTask]) off the caller's thread. */
    val taskRunner = PianoTaskRunner()

    /** Visitor consent per privacy mode (the SDK's defaults). */
    val booleanFlags: HashMap<String, Any?> = hashMapOf(
        Mode.OPTIN.stringValue() to true, Mode.OPTOUT.stringValue() to false, Mode.EXEMPT.stringValue() to false,
        Mode.NO_CONSENT.stringValue() to false, Mode.NO_STORAGE.stringValue() to false,
    )

    /** Visitor id sent per privacy mode instead of the real one (the SDK's defaults). */
    val stringValues: HashMap<String, Any?> = hashMapOf(
        Mode.OPTOUT.stringValue() to "OPT-OUT", Mode.NO_CONSENT.stringValue() to "Consent-NO", Mode.NO_STORAGE.stringValue() to "no-storage",
    )

    var configuration: StorageConfig? = null
    val privacyContexts = mutableListOf<PrivacyContext>()
    var visitorPrivacy: PrivacyContext? = null
    var userId: String? = null
    var userCategory: String? = null
    val sentEvents = mutableListOf<PianoEventData>()

    fun setUserId(id: String, category: String?) {
        userId = id
        userCategory = category
    }

    /** Events are kept unless the visitor is opted out and the configuration does not send then. */
    fun sendEvents(events: List<PianoEventData>) {
        val optedOut = visitorPrivacy?.mode == Mode.OPTOUT.stringValue()
        if (optedOut && configuration?.get(StorageConfig.Key.SEND_EVENT_WHEN_OPT_OUT) != "true") return
        sentEvents.addAll(events)
    }

    companion object {
        var instance: PianoConsentState? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PianoConsentState =
            instance ?: PianoConsentState(context.applicationContext ?: context).also { instance = it }
    }
}
