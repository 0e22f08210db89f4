/*
 * Relays web view listener callbacks to the owning subscription fragment. Payloads go to
 * settingsCmpConfiguration, loading and tracked events become analytics events, URL and status
 * callbacks open the external browser or the cmp screen, and named events start a purchase flow.
 */
package unnamed

import fr.torralio.settings.features.analytics.SubscriptionSource

class WebViewBridge
(
  val owner: SubscriptionFragment,
)
  : LmdWebView.LmdListener
{
  override fun onPayloadAction( params: HashMap<String?, Any?> )
  {
    owner.settingsCmpConfiguration.handle(params)
  }

  override fun onLoadingChanged( isLoading: Boolean )
  {
    // Each loading change is reported as a PianoOptOutChangedEvent carrying the flag, always under
    // SubscriptionSource.
    owner.viewModel.trackAnalyticsEvent(
      PianoOptOutChangedEvent(isLoading),
      SubscriptionSource
    )
  }

  override fun onEventTracked( params: HashMap<String?, Any?> )
  {
    val data = AnalyticsDataMapper.extractEventTrackingData(params)
    // A missing or non-string "source" entry reaches mapToSource as null.
    val source = owner.settingsConfiguration.mapToSource(params["source"] as? String)
    owner.viewModel.trackAnalyticsEvent(TrackedEvent(data, null), source)
  }

  override fun onUrlOpened( url: String ) {
    owner.viewModel.externalBrowserOpener.open(owner.requireActivity(), SubscriptionSource, url)
  }

  override fun onStatusChanged( params: HashMap<String?, Any?> ) {
    owner.cmpNavigator.openCmp(owner.requireActivity())
  }

  override fun onNamedEvent(
    name: String,
    params: HashMap<String?, Any?>,
  )
  {
    // productId and planId must be strings: a missing or non-string value throws here, before
    // anything is tracked.
    val productId = params["productId"] as String
    val planId = params["planId"] as String
    val offerId = params["offerId"] as? String
    var replacementMode = params["replacementMode"] as? Int
    // Falls back to the prorationMode entry when replacementMode is absent or not an Int.
    if (replacementMode == null) replacementMode = params["prorationMode"] as? Int
    @Suppress("UNCHECKED_CAST")
    val analyticsData = params["analytics_data"] as? Map<String, Any>

    owner.viewModel.trackAnalyticsEvent(
      SubscriptionClickedEvent(
        analyticsData),
        owner.analyticsSource ?: SubscriptionSource)
    // Both UI calls are posted to the views rather than run inside this callback.
    owner.subscriptionProgressbarContainer.post { owner.showLoading() }
    owner.subscriptionProgressbar.post { owner.dismissPurchaseLoading() }
    // Uses SubscriptionSource when the fragment has no analyticsSource, matching the click event
    // tracked above.
    owner.viewModel.launchPurchaseFlow(
      activity = owner.requireActivity(),
      productId = productId,
      planId = planId,
      offerId = offerId,
      replacementMode = replacementMode,
      eventData = analyticsData,
      source = owner.analyticsSource ?: SubscriptionSource)
  }

  override fun onClose( )
  {
    owner.cmpNavigator.closeCmp()
  }

}
