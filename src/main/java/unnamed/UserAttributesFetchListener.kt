/*
 * Only the success path writes anything: the fetched attributes are ignored, the provider's
 * properties go into a profile editor, and save() commits them. On error nothing is written and
 * only a warning is logged.
 */
package unnamed

import com.batch.android.Batch
import com.batch.android.BatchAttributesFetchListener
import unnamed.BatchAnalyticsProvider.Companion.setUserAttributes

/**
 * Once Batch has given the installation's attributes, writes the provider's "batch" session
 * properties onto the profile.
 */
class UserAttributesFetchListener(private val provider: BatchAnalyticsProvider) : BatchAttributesFetchListener {
    override fun onSuccess(attributes: Map<String, Any?>) {
        Batch.Profile.editor().apply { setUserAttributes(provider) }.save()
    }

    override fun onError() {
        Logger2.forest.warn("Batch attributes could not be fetched.")
    }
}
