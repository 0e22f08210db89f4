/*
 * Suspend lambda that loads a CMP screen's content into the view model's uiState. It posts
 * Loading, records the start time, fetches the screen's resource content, then posts exactly one
 * final state: an Error for a failed fetch, a null success or a missing template, and otherwise
 * Content carrying the start time, template HTML, base URL, template variables and ready timeout.
 * Because it uses postValue, it can run off the main thread.
 */
package unnamed

import fr.torralio.cmp.CmpModuleScreen
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class ContentLoadingLambda(
    val viewModel: CmpViewModel,
    val screen: CmpModuleScreen,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.postValue(WebviewState.Loading)

        val startTime = Date()
        val outcome =
            viewModel.cmpNetworkDataSource.getNetworkInitialResourceContent(screen)

        val errorBuilder = viewModel.errorBuilder
        val targetLiveData = viewModel.uiState

        if (outcome is Outcome.Failure) {
            val error = outcome.failureOrNull() ?: PageLoadError.defaultError(errorBuilder, null)

            // Only a CmpErrorDomain error with code 10 sets the flag asking the user to log in
            // with a new account.
            val loginWithNewAccount = error.domain is CmpErrorDomain && error.code == 10
            targetLiveData.postValue(WebviewState.Error(error, loginWithNewAccount))
            return
        }

        val content = outcome.successOrNull()
        if (content == null) {
            val error = PageLoadError.technicalError(errorBuilder)
            targetLiveData.postValue(WebviewState.Error(error, false))
            return
        }

        val cmpModuleConfiguration = viewModel.moduleConfiguration
        val baseTemplateHtml = content.resolveTemplateContent(cmpModuleConfiguration.webViewTemplates)

        // When resolveTemplateContent returns null for the configured webViewTemplates, error 21
        // is posted with fixed title_key and message_key texts.
        if (baseTemplateHtml == null) {
            val error = PageLoadError(
                errorBuilder,
                21,
                hashMapOf(
                    "title_key" to "Impossible d\u2019afficher ce contenu",
                    "message_key" to "Une erreur est survenue emp\u00eachant d\u2019acc\u00e9der au contenu. Veuillez r\u00e9essayer ult\u00e9rieurement.",
                ),
            )
            targetLiveData.postValue(WebviewState.Error(error, false))
            return
        }

        // The base URL falls back to the configuration's webViewBaseUrl, then to an empty string.
        val baseUrl = content.baseUrl ?: cmpModuleConfiguration.webViewBaseUrl.orEmpty()

        // The content's webviewReadyTimeout wins over the configuration's, and each is converted
        // from seconds by NumberConverter.secondsToMillis; with neither set, the timeout is 500
        // ms.
        val timeoutMillis =
            content.webviewReadyTimeout?.let { NumberConverter.secondsToMillis(it) }
                ?: cmpModuleConfiguration.webviewReadyTimeout?.let { NumberConverter.secondsToMillis(it) }
                ?: 500L

        targetLiveData.postValue(
            WebviewState.Content(
                startTime,
                content,
                baseTemplateHtml,
                baseUrl,
                content.templateVars,
                timeoutMillis,
            ),
        )
    }
}
