/*
 * Reads the JSON payload as one string and falls back to the fragment's current URL when the
 * payload is not a string, is empty or fails to parse. It then passes that text to evaluateScript
 * with the between-paywalls source.
 */
package unnamed

import fr.torralio.browser.analytics.CustomBrowserSource
import org.json.JSONTokener

class EvaluateScriptJob(
    private val json: String,
    private val fragment: CustomBrowserFragment,
) {
    suspend operator fun invoke() {
        val messageJsonObject = try {
            val calledUrl = JSONTokener(json).nextValue() as? String
            if (calledUrl.isNullOrEmpty()) fragment.url.toString() else calledUrl
        } catch (exception: Exception) {
            Logger.forest.e(exception)
            fragment.url.toString()
        }
        fragment.getCustomBrowserInterface().evaluateScript(
            fragment.requireContext(),
            messageJsonObject,
            CustomBrowserSource.BETWEEN_PAYWALLS
        )
    }
}
