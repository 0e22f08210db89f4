// Stand-in for io.fenteno.ext.Fenteno, the entry point of the Fenteno SDK (not served by any registry).
package io.fenteno.ext

import android.content.Context
import io.fenteno.models.PLYError
import java.util.Locale

/**
 * The SDK entry point. The stand-in serves no paywall and grants nothing: it starts, answers every
 * presentation request with none, and keeps no user or purchase state.
 */
object Fenteno {
    var readyToOpenDeeplink: Boolean = false
    var uiHandler: PLYUIHandler? = null
    var eventListener: EventListener? = null
    private var actionsInterceptor: PLYPaywallActionListener? = null

    fun fetchPresentation(
        properties: PLYPresentationProperties = PLYPresentationProperties(),
        completion: (PLYPresentation?, PLYError?) -> Unit,
    ) {
        completion(null, null)
    }

    fun setAttribute(attribute: Attribute, value: String) {}

    fun setPaywallActionsInterceptor(listener: PLYPaywallActionListener?) {
        actionsInterceptor = listener
    }

    fun userLogin(userId: String) {}

    fun userLogout() {}

    fun synchronize() {}

    fun close() {}

    fun start(completion: (Boolean, PLYError?) -> Unit) {
        completion(true, null)
    }

    fun setLanguage(language: Locale?) {}

    /** Configures the SDK before [start]. */
    class Builder(private val context: Context) {
        fun apiKey(apiKey: String?): Builder = this
        fun runningMode(runningMode: PLYRunningMode): Builder = this
        fun stores(stores: List<Any>): Builder = this
        fun readyToOpenDeeplink(ready: Boolean): Builder = this
        fun logLevel(logLevel: LogLevel): Builder = this
        fun build() {}
    }
}

/** How the SDK runs beside the app's own purchase flow. */
sealed class PLYRunningMode {
    object Full : PLYRunningMode()
    object PaywallObserver : PLYRunningMode()
}

/** User attributes the app sets on the SDK. */
enum class Attribute {
    BATCH_INSTALLATION_ID
}

/** Shows the SDK's alerts and presentations in the app. */
interface PLYUIHandler {
    fun onAlert(alert: PLYAlertMessage, fentenoView: android.view.View, activity: android.app.Activity?, proceed: () -> Unit)
    fun onPresentation(presentation: PLYPresentation, proceed: () -> Unit)
}

/** Told of the SDK's events. */
interface EventListener {
    fun onEvent(event: PLYEvent)
}

/** An alert of the SDK: a purchase or restoration error. */
sealed class PLYAlertMessage {
    class InAppError(val error: PLYError?) : PLYAlertMessage()
    class InAppRestorationError(val error: PLYError?) : PLYAlertMessage()
}
