/*
 * Puts an in-memory store in place of the billing library's client inside the app's
 * BillingServiceImpl, and answers every listener directly on the caller's thread. install writes a
 * new TestStore into the service's private billingClient field by reflection. report then adds
 * purchases, and queryPurchasesAsync hands them back as a copy. Connecting, readiness and
 * acknowledgement always succeed, and launching a purchase always returns ITEM_UNAVAILABLE. A
 * product query and every other entry point throw UnsupportedOperationException, so a test fails
 * at once if the app reaches one. Reports must come after install and before the app queries
 * purchases, since only the list held at query time is returned.
 */
package com.evdarix.courrierinternationallemag.features.subscription

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingChoiceInfoResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingProgramAvailabilityListener
import com.android.billingclient.api.BillingProgramInformationDialogListener
import com.android.billingclient.api.BillingProgramInformationDialogParams
import com.android.billingclient.api.BillingProgramReportingDetailsListener
import com.android.billingclient.api.BillingProgramReportingDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingChoiceInfoParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.LaunchExternalLinkParams
import com.android.billingclient.api.LaunchExternalLinkResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import unnamed.AppComponentImpl
import unnamed.BillingServiceImpl
import unnamed.requireCoreComponent

/**
 * A Play store for the tests, in place of the billing library's client inside the app's [BillingServiceImpl]: it
 * connects, owns nothing and sells nothing; the only purchase it knows is one the test itself [report]s, which it
 * then lists when the app queries the user's purchases. Whether that purchase gives access is the back end's word.
 */
class TestStore : BillingClient() {

    /**
     * Filled only by report and never cleared, so reporting the same token twice lists two
     * purchases.
     */
    private val reported = mutableListOf<Purchase>()

    /** The test's own call: the store now lists a purchase of [productId] with [token]. */
    fun report(token: String, productId: String) {
        // Built from a JSON string and a signature string, as the library's Purchase takes them;
        // the purchase time is the moment of the report.
        reported += Purchase(
            """{"orderId":"GPA.test","packageName":"com.evdarix.courrierinternationallemag","productId":"$productId",""" +
                """"purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"$token","acknowledged":true}""",
            "test-signature"
        )
    }

    /**
     * Only the response code is set on the result.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Answers OK before startConnection returns, so the app's setup callback runs inside its own
     * call.
     */
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    /**
     * Ready and connected at all times, whatever startConnection or endConnection were given.
     */
    override fun isReady(): Boolean = true
    override fun getConnectionState(): Int = ConnectionState.CONNECTED
    override fun endConnection() = Unit
    override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.OK)

    /**
     * Hands over a copy, so a later report does not change a list the app already holds; the query
     * params are not read, so reported purchases are listed for any product type.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), reported.toList())

    /**
     * Succeeds for any purchase, reported or not.
     */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))

    // nothing is on sale here
    override fun queryProductDetailsAsync(params: com.android.billingclient.api.QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        throw UnsupportedOperationException("no products in the test store")
    /**
     * Returns an error result instead of throwing, so a purchase attempt ends with
     * ITEM_UNAVAILABLE in the app's own result handling.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = result(BillingResponseCode.ITEM_UNAVAILABLE)
    /**
     * The remaining entry points throw through unsupported.
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = unsupported()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = unsupported()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = unsupported()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = unsupported()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = unsupported()
    override fun createBillingProgramReportingDetailsAsync(params: BillingProgramReportingDetailsParams, listener: BillingProgramReportingDetailsListener) = unsupported()
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = unsupported()
    override fun getBillingChoiceInfoAsync(params: GetBillingChoiceInfoParams, listener: BillingChoiceInfoResponseListener) = unsupported()
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = unsupported()
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = unsupported()
    override fun isBillingProgramAvailableAsync(program: Int, listener: BillingProgramAvailabilityListener) = unsupported()
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = unsupported()
    override fun launchExternalLink(activity: Activity, params: LaunchExternalLinkParams, listener: LaunchExternalLinkResponseListener) = unsupported()
    override fun showBillingProgramInformationDialog(activity: Activity, params: BillingProgramInformationDialogParams, listener: BillingProgramInformationDialogListener) = unsupported()

    /**
     * Declared as returning Nothing, so one helper fits every override whatever its return type.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException("not used by the app")

    companion object {
        /** Puts a new test store in place of the store client of [activity]'s app. */
        fun install(activity: MainActivity): TestStore {
            // The object the app settings provider gives is cast to BillingServiceImpl; the cast
            // fails if the component hands out another type.
            val billingService = (activity.requireCoreComponent() as AppComponentImpl).appSettingsProvider.get() as BillingServiceImpl
            // Only this service instance gets the new store, written into its private
            // billingClient field by reflection.
            return TestStore().also { store ->
                BillingServiceImpl::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(billingService, store)
            }
        }
    }
}
