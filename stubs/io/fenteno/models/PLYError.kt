// Stand-in for io.fenteno.models.PLYError of the Fenteno SDK (not served by any registry).
package io.fenteno.models

/** An error of the SDK. */
sealed class PLYError(open var message: String? = null) {
    object PaymentCancelled : PLYError()
    object CloudServiceNetworkConnectionFailed : PLYError()
    object BillingUnavailable : PLYError()
    object GoogleDeveloperError : PLYError()
    object StoreProductNotAvailable : PLYError()
    object GoogleError : PLYError()
    class Unknown(override var message: String? = null) : PLYError(message)
}
