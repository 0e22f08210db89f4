// Stand-in for com.batch.android.BatchAttributesFetchListener of the Batch push SDK (not served by any registry).
package com.batch.android

/** Receives the installation's attributes, or the reason they could not be fetched. */
interface BatchAttributesFetchListener {
    fun onSuccess(attributes: Map<String, Any?>)

    fun onError()
}
