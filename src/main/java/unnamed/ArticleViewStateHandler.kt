/*
 * Turns each view state for the article screen into updates on the presenter's web view and
 * dialogs. For content, it resolves the template and merges accessibility settings, application
 * variables and loading metadata into one Mustache render. It then either loads that HTML or, for
 * free subscriptions, shows a placeholder. Error states replace the dialog and reveal the progress
 * views, parameter states push product data into the page, and outcome states refresh the
 * subscription flow and may launch follow-up work on the IO dispatcher. A null web view silently
 * skips every step that uses it.
 */
package unnamed

import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

/**
 * Handles ViewState updates.
 *
 * @param fragment The Presenter instance whose state is being handled. It is declared as a val property, which is an initialized immutable reference to the provided fragment instance.
 */
class ArticleViewStateHandler(val fragment: Presenter) : (ViewState3) -> Unit {

    /**
     * Handles the ViewState based on the current state.
     *
     * @param state The ViewState3 object that represents the current state.
     */
    override fun invoke(state: ViewState3) {
        // Loading produces no change, so the page keeps whatever it was showing.
        when (state) {

            is ViewState3.Loading -> {
            }

            // Display Content

            is ViewState3.Content -> {
                val webViewContent = state.webviewContent
                val content = webViewContent.resolveTemplateContent(fragment.articleState().templateVars)
                // The base URL falls back from the content's own value to the article state's
                // fallback, then to a blank string, so setBaseUrl always gets a non-null value.
                val baseUrl = webViewContent.baseUrl ?: fragment.articleState().fallbackBaseUrl ?: ""
                // The colour depends on the night-mode class name, so the same content can paint
                // differently per theme; a null result leaves the web view's colour untouched.
                val backgroundColor = ColorResolver.resolve(
                    webViewContent.backgroundColor,
                    fragment.userSettingsService.nightModeToClassName
                )
                // Precedence is the content's timeout, then the article configuration's, then
                // 500L; with none on the content but one on the configuration, the converted
                // configuration value wins.
                val webViewReadyTimeout = webViewContent.webviewReadyTimeout?.let { DoubleConverter.toLong(it) }
                    ?: fragment.articleState().configuration.webviewReadyTimeout?.let { DoubleConverter.toLong(it) }
                    ?: 500L

                // Only IllegalArgumentException is caught; it is reported and rendering carries on
                // with the existing background.
                try {
                    backgroundColor?.let { fragment.webView?.setBackgroundColor(it.toInt()) }
                } catch (e: IllegalArgumentException) {
                    AppLog.instance.report(e, "Invalid background_color for web content.")
                }

                // Without resolved content nothing is rendered or loaded, although the background
                // colour has already been applied above.
                if (content != null) {
                    val source = fragment.navigationInfo()?.deeplinkInfo?.url
                    val externalContext = fragment.analyticsSource?.key
                    val firstLoadingDate = fragment.articleState().loadingStartDate?.formatDate()
                    val newLoadingDate = Date().formatDate()
                    val loadedFromCache = true
                    // listOfNotNull drops each pair whose value is absent, so a missing deeplink,
                    // analytics source or start date leaves its key out of the map instead of
                    // mapping it to null.
                    val templateData = listOfNotNull(
                        source?.let { "sourceDeeplink" to it },
                        externalContext?.let { "analyticsSource" to it },
                        firstLoadingDate?.let {"loadingStartDate" to it},
                        newLoadingDate?.let {"renderingStartDate" to it},
                        "loadedFromCache" to loadedFromCache
                    ).toMap()
                    val webViewUserSettings = fragment.userSettingsService.webviewNightModeToClassName
                    val textSize = fragment.userSettingsService.currentTheme().textSizeToClassName
                    val data = mapOf(
                        "accessibility" to mapOf(
                            "textSize" to textSize,
                            "theme" to webViewUserSettings
                        )
                    )

                    // Template data is added after the base variables, so on a key clash plus
                    // keeps the template value.
                    val applicationVars = fragment.appVarsHolder().appVarsConfiguration.computeBaseApplicationVars()
                    val newApplicationVars = applicationVars
                        .plus(templateData)
                        .toMutableMap()
                    val combinedData = data.toMutableMap()
                    // applicationVars is stored as a JSONObject, while the accessibility entry
                    // stays a plain nested map.
                    combinedData["applicationVars"] = JSONObject(newApplicationVars)

                    // No escaping is applied, so values reach the HTML exactly as rendered.
                    val replacedHtml = MustacheHelper.renderTemplateNoEscape(content, combinedData)

                    // The base URL is set before either branch, so the placeholder and the loaded
                    // HTML share it.
                    fragment.webView?.setBaseUrl(baseUrl)
                    // Free articles get only the base application variables, without the template
                    // data, and a placeholder instead of the rendered HTML; a null isFree counts
                    // as not free.
                    if (fragment.articleState().subscriptionInfo?.isFree == true) {
                        fragment.webView?.updateApplicationVars(fragment.appVarsHolder().appVarsConfiguration.computeBaseApplicationVars())
                        fragment.webView?.let { PlaceholderUtils.showPlaceholder(it) }
                    } else {
                        fragment.webView?.let { webView ->
                            // Throws when the settings configuration has not been initialized yet
                            fragment.settingsConfiguration
                            webView.loadHtml(webViewReadyTimeout, replacedHtml, null)
                        }
                    }
                }
            }

            is ViewState3.Initial -> {
                // Throws IllegalStateException when detached, NullPointerException otherwise
                fragment.requireContext()
                throw NullPointerException()
            }

            is ViewState3.Error -> {
                val error = state.error
                // The previous dialog is dismissed first, so this handler keeps at most one alert
                // open; requireContext throws if the presenter is detached.
                fragment.subscriptionDialog?.dismiss()
                fragment.subscriptionDialog =
                    DialogFactory.createAlertDialog(fragment.requireContext(), error.title, error.message)
                fragment.subscriptionDialog?.show()
                PlaceholderUtils.showMe(fragment.subscriptionProgressbarContainer)
                PlaceholderUtils.showMe(fragment.subscriptionProgressbar)
            }

            is ViewState3.Parameters2 -> {
                // Products go under products only when present, and the analytics key only when
                // set; an empty map is still pushed to the web view.
                val products = state.values
                val externalContext = fragment.productsAnalyticsSource?.key
                val vars: MutableMap<String, Any> = mutableMapOf()
                if (products != null) {
                    vars.put("products", JSONObject(products as Map<*, *>?))
                }
                if (externalContext != null) {
                    vars["analyticsSource"] = externalContext
                }
                fragment.webView?.updateApplicationVars(vars)
            }

            // Other Outcomes

            is ViewState3.Outcome -> {
                // Success, login-or-signup and default outcomes all refresh the subscription flow
                // first; the failed, failure and error outcomes do nothing here.
                val result = state.subscriptionOutcome
                fragment.run {
                    when (result) {

                        is ResultState.SuccessState -> subscriptionFlow().refresh()

                        is ResultState.ShouldLoginOrSignup -> {

                            subscriptionFlow().refresh()

                            // Each launch creates its own scope on the IO dispatcher, and the
                            // returned job is not kept.
                            CoroutineScopes.createScope(IoDispatcher.instance)
                                .launch(
                                    block = SubscriptionDelayCoroutine(
                                        fragment = fragment,
                                    )
                                )
                        }

                        is ResultState.DefaultState -> {

                            subscriptionFlow().refresh()

                            // Same pattern as above, but it launches RefreshArticleAction in place
                            // of SubscriptionDelayCoroutine.
                            CoroutineScopes.createScope(IoDispatcher.instance)
                                .launch(
                                    block = RefreshArticleAction(
                                        fragment = fragment
                                    )
                                )
                        }

                        is ResultState.FailedState -> {
                        }

                        is ResultState.FailureState -> {
                        }

                        is ResultState.ErrorState -> {
                        }

                    }
                }
            }
        }
    }
}
