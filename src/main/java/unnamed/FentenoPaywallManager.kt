/*
 * Connects the app's paywall flow to the Fenteno SDK. It starts or closes the SDK as the
 * configuration toggles, fetches presentations by placement or presentation id, builds their views
 * and hands them to a presenter, and intercepts paywall actions such as login, purchase, restore
 * and navigation. Two flags gate almost every entry point: sdkStarted is set as soon as start is
 * requested, and sdkReady is set only when the start callback succeeds, so calls made in between
 * are refused. pendingFetch is raised by actions that may change entitlements, and it decides
 * whether the next built view is started afresh or replaces the one on screen.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View

import fr.torralio.fenteno.PaywallFentenoInfo
import fr.torralio.fenteno.analytics.FentenoSubscription

import io.fenteno.ext.Attribute
import io.fenteno.ext.EventListener
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYPaywallActionListener
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationProperties
import io.fenteno.ext.PLYPresentationType
import io.fenteno.ext.PLYRunningMode
import io.fenteno.ext.PLYUIHandler
import io.fenteno.ext.Fenteno
import io.fenteno.google.GoogleStore
import io.fenteno.models.PLYError

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Consentable as ErrorReporterEventBuilder
import unnamed.CoroutinesDispatcherProvider as ConfigurationProvider
import unnamed.EventListener2 as TransactionObserverManager
import unnamed.FentenoConfiguration2 as FentenoConfiguration

/**
 * The class implements the SDK's fetch completion type itself, so passing this to
 * fetchPresentation routes every result to invoke.
 */
class FentenoPaywallManager @Inject constructor(
    private val context: Context,
    private val fentenoConfiguration: FentenoConfiguration,
    private val fentenoSchemeService: FentenoActionHandler,
    dispatcher: ConfigurationProvider,
    userInfoService: UserInfoService,
    internalTransactionObserver: TransactionObserverManager,
    private val analyticsEmbeddedContentDataSource: AnalyticsService,
    private val errorBuilder: ErrorReporterEventBuilder
) : PaywallController, PLYUIHandler, EventListener, (PLYPresentation?, PLYError?) -> Unit {
    private val job = Job()
    /**
     * The scope combines the injected main dispatcher with a dedicated Job, and appScope only runs
     * the pending login callbacks.
     */
    private val coroutineContext = dispatcher.main + job
    private val appScope = CoroutineScope(coroutineContext)

    /**
     * sdkStarted is set before Fenteno.start is called, and sdkReady is set only once its callback
     * reports success; both are cleared on failure or close.
     */
    private var sdkStarted = false
    private var sdkReady = false

    private var paywallInfo: PaywallFentenoInfo? = null
    /**
     * Raised by purchase, restore, navigate and premium changes, and consumed by
     * displayPresentation to choose startViewOnMain over presentationUpdate.
     */
    private var pendingFetch = false

    private var purchaseInProgress = false
    private var presenter: PaywallViewModel? = null

    /**
     * Set by the LOGIN action. The user observer invokes it with whether premium status changed,
     * and it stays set until reset() clears it.
     */
    private var pendingActionCallback: ((Boolean) -> Unit)? = null

    /**
     * Returns false without displaying anything while the SDK is not both started and ready.
     */
    override fun tryShowPresentation(presentation: PLYPresentation): Boolean {
        if (!sdkStarted) {
            return false
        }
        if (!sdkReady) {
            return false
        }
        displayPresentation(presentation)
        return true
    }

    override fun fetchCurrentPresentation(): Boolean {
        if (!sdkStarted) {
            return false
        }
        if (!sdkReady) {
            return false
        }

        // Without a paywall stored by showPaywall there is nothing to refetch, so false is
        // returned.
        val paywallInfo = paywallInfo ?: return false

        // PRESENTATIONS pass the id as the second argument with a null first one, and PLACEMENTS
        // pass it as the only argument; the result arrives later in invoke.
        val properties = when (paywallInfo.type) {
            PaywallType.PRESENTATIONS -> {
                PLYPresentationProperties(null, paywallInfo.id)
            }

            PaywallType.PLACEMENTS -> {
                PLYPresentationProperties(paywallInfo.id)
            }
        }

        Fenteno.fetchPresentation(
            properties = properties,
            completion = this,
        )
        return true
    }

    override fun setPresenter(listener: PaywallViewModel) {
        this.presenter = listener
    }

    override fun isPurchaseInProgress() = purchaseInProgress

    override fun showPaywall(paywallFentenoInfo: PaywallFentenoInfo) {
        // reset runs before the readiness checks, so a call made while the SDK is not ready still
        // clears paywallInfo and the pending login callback.
        reset()
        if (!sdkStarted) {
            return
        }
        if (!sdkReady) {
            return
        }
        // A direct request shows its result through presentationUpdate, unless an action raises
        // pendingFetch again before the result arrives.
        this.pendingFetch = false
        this.paywallInfo = paywallFentenoInfo
        val properties = when (paywallFentenoInfo.type) {
            PaywallType.PRESENTATIONS -> {
                PLYPresentationProperties(null, paywallFentenoInfo.id)
            }

            PaywallType.PLACEMENTS -> {
                PLYPresentationProperties(paywallFentenoInfo.id)
            }
        }

        Fenteno.fetchPresentation(
            properties = properties,
            completion = this,
        )
    }

    override fun reset() {
        this.pendingActionCallback = null
        this.paywallInfo = null
    }

    override fun handleNewPresentation(presentation: PLYPresentation) {
        // Uses the same order as showPaywall, so stored state is cleared even when the SDK is not
        // ready.
        reset()
        if (!sdkStarted) {
            return
        }
        if (!sdkReady) {
            return
        }
        this.pendingFetch = false
        displayPresentation(presentation)
    }

    override fun getPaywallInfo(): PaywallFentenoInfo? {
        return paywallInfo
    }

    override fun isPendingFetch(): Boolean {
        return pendingFetch
    }

    /**
     * The error argument is not read. A null presentation has no type, so displayPresentation
     * sends it to the fallback.
     */
    override fun invoke(presentation: PLYPresentation?, error: PLYError?) {
        displayPresentation(presentation)
    }

    /**
     * The flag is also read by updateSdkState when it builds the SDK, so setting it first carries
     * it into the next build.
     */
    override fun enableDeeplinks() { Fenteno.readyToOpenDeeplink = true }

    override fun setInstallationId(installationId: String) {
        if (!sdkStarted) {
            return
        }
        // Only requires that start was requested, not that it succeeded.
        Fenteno.setAttribute(Attribute.BATCH_INSTALLATION_ID, installationId)
    }

    override fun clearPurchaseInProgress() {
        purchaseInProgress = false
    }

    /**
     * Must stay declared above init, because property initializers and init blocks run in order;
     * that order assigns it before updateSdkState registers it as interceptor.
     */
    private val actionListener = PLYPaywallActionListener { _, action, parameters, processAction ->
        if (purchaseInProgress) {
            // While a purchase or restore runs, every action is answered false until
            // clearPurchaseInProgress resets the flag.
            processAction.processAction(false)
            return@PLYPaywallActionListener
        }

        when (action) {
            PLYPresentationAction.LOGIN -> {
                presenter?.fentenoSchemeService?.showLoginOrSignup(FentenoSubscription)
                // The answer to the SDK is deferred: processAction runs only when the user
                // observer fires after the login screen.
                pendingActionCallback = { result ->
                    processAction.processAction(result)
                }
            }

            PLYPresentationAction.PURCHASE -> {
                // A user with premium service but no subscription receipt cannot buy here, so the
                // presenter shows a purchase error.
                if (userInfoService.getUser().hasPremiumService && !userInfoService.getUser().hasSubscriptionReceipt) {
                    presenter?.emitPurchaseError()
                    processAction.processAction(false)
                    return@PLYPaywallActionListener
                }

                val storeOfferId = parameters.plan?.store_product_id
                val vendorProductId = parameters.plan?.basePlanId
                val storePromoOfferId = parameters.subscriptionOffer?.offerId
                // Price of the plan for the chosen promo offer id, which may be null, converted to
                // Double for analytics.
                val subscriptionOfferAmount = parameters.plan?.amount(storePromoOfferId)?.toDouble()
                val subscriptionOfferCurrencyCode = parameters.plan?.currencyCode()
                val rddAnalyticsProperties = analyticsEmbeddedContentDataSource.getPropertyMap(parameters.plan?.vendorId)

                // basePlanId is required, while the store product id is needed only for the
                // purchase launch below.
                if (vendorProductId == null) {
                    presenter?.emitPurchaseError()

                    processAction.processAction(false)
                    return@PLYPaywallActionListener
                }

                // Both flags are raised before the presenter is checked, so the next built view
                // goes through startViewOnMain.
                purchaseInProgress = true
                pendingFetch = true
                presenter?.run {
                    // Only non-null values become attributes. For example, a plan with a product
                    // id and currency but no promo offer yields id, price and currency keys; the
                    // analytics properties are added last and overwrite same-named keys.
                    val attributes = mutableMapOf<String, Any>().also { list ->
                        fentenoService.getPaywallInfo()?.id?.let {
                            list["event.paywall_id"] = it
                        }
                        storeOfferId?.let { list["event.store_offer_id"] = it }
                        storePromoOfferId?.let { list["event.store_promo_offer_id"] = it }
                        subscriptionOfferAmount?.let { list["event.subscription_price"] = it }
                        subscriptionOfferCurrencyCode?.let { list["event.subscription_currency_code"] = it }
                        rddAnalyticsProperties?.let { list.putAll(it as Map<String, Any>) }
                    }
                    // Tracked with a LinkedHashMap copy, while the original map is passed on to
                    // purchaseSubscription.
                    track(
                        AnalyticsEvent2(
                            FentenoEventParams(LinkedHashMap(attributes)),
                            FentenoSubscription
                        )
                    )

                    // The purchase starts only if the activity reference is still alive and a
                    // store product id exists.
                    activityRef.get()?.let { activity ->
                        storeOfferId?.let { storeOfferId ->
                            CoroutineScope(Dispatchers.Main).launch {
                                purchaseSubscription(
                                    activity,
                                    storeOfferId,
                                    vendorProductId,
                                    storePromoOfferId,
                                    attributes,
                                    processAction,
                                )
                            }
                        }
                    }
                }
            }

            PLYPresentationAction.RESTORE -> {
                // Applies the same premium-without-receipt rule as PURCHASE.
                if (userInfoService.getUser().hasPremiumService && !userInfoService.getUser().hasSubscriptionReceipt) {
                    presenter?.emitPurchaseError()

                    processAction.processAction(false)
                    return@PLYPaywallActionListener
                }

                purchaseInProgress = true
                pendingFetch = true
                presenter?.run {
                    // Also runs in its own main-thread scope, independent of job.
                    CoroutineScope(Dispatchers.Main).launch {
                        restorePurchases(processAction)
                    }
                }
            }

            PLYPresentationAction.NAVIGATE -> {
                // Raised even when the URL turns out to be missing.
                pendingFetch = true
                val presentationUrl = parameters.url
                if (presentationUrl == null) {
                    processAction.processAction(false)
                    return@PLYPaywallActionListener
                }

                // Web links are opened in the custom browser through the app's open-url scheme
                val finalUrl = if (
                    presentationUrl.toString().startsWith("http://") ||
                    presentationUrl.toString().startsWith("https://")
                ) {
                    Uri.parse("cri://open-url?mode=custom-browser&disable-links-interception=true&url=$presentationUrl")
                } else {
                    // Non-web URLs, such as app schemes, reach handleDeepLink unchanged.
                    presentationUrl
                }

                presenter?.run {
                    fentenoSchemeService.handleDeepLink(
                        activityRef.get(),
                        finalUrl,
                        FentenoSubscription,
                    )
                }

                // Answered false whether or not a presenter was present to take the link.
                processAction.processAction(false)
            }

            PLYPresentationAction.CLOSE -> {
                // Dismisses through the presenter's handler, not this class's
                // fentenoSchemeService.
                presenter?.fentenoSchemeService?.dismiss()
                processAction.processAction(false)
            }

            PLYPresentationAction.PROMO_CODE -> {
                // Promo codes and any unlisted action are answered true without app handling.
                processAction.processAction(true)
            }

            else -> {
                processAction.processAction(true)
            }
        }
    }

    init {
        // The SDK user follows the new user's id: a non-blank id logs in, and a null or blank one
        // logs out.
        userInfoService.observeUser { oldUser, newUser ->
            if (!sdkStarted) {
                return@observeUser
            }

            val fentenoId = newUser.userId
            if (!fentenoId.isNullOrBlank()) {
                Fenteno.userLogin(fentenoId)
            }

            if (fentenoId.isNullOrBlank()) {
                Fenteno.userLogout()
            }

            // If premium goes from false to true, pendingFetch is set and the LOGIN callback gets
            // true; unchanged status passes false and leaves pendingFetch alone.
            pendingActionCallback?.let {
                val isUserPremiumServiceUpdated = newUser.isPremium != oldUser.isPremium
                if (isUserPremiumServiceUpdated) {
                    pendingFetch = true
                }

                appScope.launch {
                    it.invoke(isUserPremiumServiceUpdated)
                }
            }
        }

        internalTransactionObserver.onEvent {
            if (!sdkStarted) {
                return@onEvent
            }

            // Only PRODUCT_DID_CHANGE triggers a synchronize; null events and other types are
            // ignored.
            it?.type?.let { productEventType ->
                if (productEventType == ProductEventType.PRODUCT_DID_CHANGE) {
                    Fenteno.synchronize()
                }
            }
        }

        // Every configuration change re-evaluates whether to start, close or just update the
        // language.
        fentenoConfiguration.addConfObserver { _, _ ->
            updateSdkState()
        }

        // Cleared before the first state evaluation, which may build and start the SDK from inside
        // the constructor.
        purchaseInProgress = false
        updateSdkState()
    }

    private fun updateSdkState() {
        // Closes only when the SDK is both started and ready.
        if (!fentenoConfiguration.isFentenoEnabled && sdkStarted && sdkReady) {
            sdkStarted = false
            sdkReady = false
            Fenteno.close()
            return
        }

        // After this branch sdkReady is still false, so the language branch below is skipped and
        // the start callback sets the language instead.
        if (fentenoConfiguration.isFentenoEnabled && !sdkStarted && !sdkReady) {
            sdkStarted = true
            // Creating an instance of Fenteno & Build all modules
            Fenteno.Builder(context)
                .apiKey(fentenoConfiguration.appKey)
                .runningMode(PLYRunningMode.PaywallObserver)
                .stores(listOf(GoogleStore()))
                .readyToOpenDeeplink(Fenteno.readyToOpenDeeplink)
                .logLevel(LogLevel.DEBUG)
                .build()

            Fenteno.setPaywallActionsInterceptor(actionListener)

            // Start the SDK
            Fenteno.start { isConfigured, error ->
                if (isConfigured) {
                    sdkReady = true
                    Fenteno.setLanguage(fentenoConfiguration.locale)
                } else {
                    // On failure both flags drop, so the next configuration change retries the
                    // whole build.
                    sdkStarted = false
                    sdkReady = false
                    ErrorReporter.report(ErrorReporter.instance, errorBuilder, error?.let { AppError.from(errorBuilder, Exception(it.message)) })
                }
            }
            // Assigned right after start is requested rather than in its callback, so they are set
            // even if start fails.
            Fenteno.uiHandler = this
            Fenteno.eventListener = this
        }

        if (fentenoConfiguration.isFentenoEnabled && sdkStarted && sdkReady) {
            Fenteno.setLanguage(fentenoConfiguration.locale)
        }
    }

    fun displayPresentation(presentation: PLYPresentation?) {
        // Only FALLBACK and NORMAL presentations are built; any other type or a null presentation
        // goes to the fallback.
        if (presentation?.type != PLYPresentationType.FALLBACK && presentation?.type != PLYPresentationType.NORMAL) {
            fallbackOnPpo(presentation?.type)
        } else {
            // The view is built with an empty completion, so view-level completion results are
            // dropped.
            val view = presentation
                ?.buildView(
                    context = context,
                    properties = PLYPresentationProperties(
                        completion = { _, _ -> },
                    ),
                )

            if (view != null) {
                // True after a user action means a fresh view is started, and otherwise the shown
                // view is updated; both presenter calls launch on Dispatchers.IO.
                if (pendingFetch) {
                    pendingFetch = false
                    presenter?.run {
                        CoroutineScope(Dispatchers.IO).launch {
                            startViewOnMain(fentenoView = view)
                        }
                    }
                } else {
                    presenter?.run {
                        CoroutineScope(Dispatchers.IO).launch {
                            presentationUpdate(fentenoView = view)
                        }
                    }
                }
            } else {
                // buildView returned no view, so the fallback runs with the original type.
                fallbackOnPpo(presentation?.type)
            }
        }
    }

    private fun fallbackOnPpo(presentationType: PLYPresentationType?) {
        Logger.w("Fenteno onPresentation: $presentationType, fallback on ppo")
        presenter?.fetchCurrentPresentation()
    }

    override fun onAlert(
        alert: PLYAlertMessage,
        fentenoView: View,
        activity: Activity?,
        proceed: () -> Unit,
    ) {
        // Only in-app and restoration alerts carry an error; every other alert is reported with a
        // null error.
        var error: PLYError? = null
        when (alert) {
            is PLYAlertMessage.InAppError -> {
                error = alert.error
            }

            else -> {}
        }

        when (alert) {
            is PLYAlertMessage.InAppRestorationError -> {
                error = alert.error
            }

            else -> {}
        }

        ErrorReporter.report(ErrorReporter.instance, errorBuilder, error?.let { AppError.from(errorBuilder, Exception(it.message)) })
    }

    override fun onEvent(event: PLYEvent) {
        Logger.d("Fenteno event: ${event.name}, properties: ${event.properties}")
    }

    override fun onPresentation(presentation: PLYPresentation, proceed: () -> Unit) {
        // Other presentation types are not forwarded to the action handler.
        if (presentation.type == PLYPresentationType.FALLBACK || presentation.type == PLYPresentationType.NORMAL) {
            fentenoSchemeService.onPresentation(presentation)
        }
    }
}
