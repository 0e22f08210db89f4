/*
 * An interface only: consent is read per purpose through getSpan, and whenReady defers work until
 * start has loaded the stored consent.
 */
package unnamed

/**
 * The consent service: stored consent per purpose, whether the consent dialog must be shown again,
 * and observers told when the consent changes.
 */
interface CmpService {
    val isStarted: Boolean

    /** True when consent must be (re)asked. */
    val isRunning: Boolean

    val name: String

    val attributes: Map<String, Any?>

    val orderedAttributes: LinkedHashMap<String, String?>

    fun getSpan(category: ConsentPurpose): PermissionStatus

    /**
     * Unlike the typed overload, this one may return null, for a raw category string.
     */
    fun getSpan(rawCategory: String): PermissionStatus?

    fun addObserver(observer: () -> Unit)

    fun setAttributes(parameters: HashMap<String, Any>)

    fun start()

    /** Runs [block] once the stored consent has been loaded by [start] (at once if it already has). */
    fun whenReady(block: () -> Unit)
}
