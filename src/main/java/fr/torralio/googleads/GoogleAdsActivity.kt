/*
 * Shows a full-screen Google ad in prestitial or interstitial mode, picked from an intent extra,
 * with a localized loading text and a close button that fades in after a configured delay.
 * onCreate fills the injected fields by hand before super.onCreate. It then starts the view
 * model's ad flow for that mode and sends the view model's state to an AdStateHandler bound to
 * this activity. Back presses, start and resume go to the injected activity callback, and onResume
 * also sets the analytics source from navigation info in the intent.
 */
package fr.torralio.googleads

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.googleads.analytics.GoogleAdsInterstitialSource
import fr.torralio.googleads.analytics.GoogleAdsPrestitialSource
import fr.torralio.googleads.di.GoogleAdsActivityModule
import javax.inject.Inject
import unnamed.AdFormat
import unnamed.AdStateHandler
import unnamed.AdsActivityCallback
import unnamed.GoogleAdsComponentProvider as AdsComponentProvider
import unnamed.AdsInterstitialService
import unnamed.AnalyticsSourceHolder
import unnamed.AnalyticsSourceProvider
import unnamed.AndroidVersions
import unnamed.GoogleAdsConfiguration
import unnamed.GoogleAdsViewModel
import unnamed.IntentExtras
import unnamed.LocalizedStrings
import unnamed.ServiceLocator as SdkComponent
import dagger.internal.Preconditions
import unnamed.show
import unnamed.toMillis

class GoogleAdsActivity : AppCompatActivity(),
    AnalyticsSourceProvider,
    AnalyticsSourceHolder {

    @Inject
    lateinit var googleAdsConfiguration: GoogleAdsConfiguration

    @Inject
    lateinit var googleAdsInterstitialService: AdsInterstitialService

    @Inject
    lateinit var googleAdsActivityCallback: AdsActivityCallback

    @Inject
    lateinit var viewModel: GoogleAdsViewModel


    lateinit var loadingText: TextView
    lateinit var closeButton: ImageView
    override var source: AnalyticsSource? = null

    /**
     * Lazy, so the intent is read on first use. A missing extra gives the PRESTITIAL ordinal, and
     * an out-of-range value such as 7 makes getOrNull return null, which also falls back to
     * PRESTITIAL.
     */
    private val mode by lazy {
        val modePosition = intent.getIntExtra("google_ads_mode", AdFormat.PRESTITIAL.ordinal)
        AdFormat.entries.getOrNull(modePosition) ?: AdFormat.PRESTITIAL
    }

    /**
     * True maps to RESULT_OK and false to DEFAULT_RESULT. The service is told the ad ended, and
     * then the activity leaves through onBackPressed, so the callback decides how it closes.
     */
    fun finishWithResult(result: Boolean) {
        setResult(if (result) RESULT_OK else DEFAULT_RESULT)
        googleAdsInterstitialService.onAdFinished()
        onBackPressed()
    }

    /**
     * Super is not called, so the activity finishes only if the callback finishes it.
     */
    override fun onBackPressed() {
        googleAdsActivityCallback.onBackPressed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate because the rest of onCreate reads viewModel and the
        // configuration.
        setupInjection()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_ads)

        loadingText = findViewById(R.id.loading_text)
        closeButton = findViewById(R.id.close_button)
        closeButton.setOnClickListener { onBackPressed() }

        loadingText.text = LocalizedStrings.loading

        viewModel.startAdFlow(mode)

        viewModel.state.observe(this, AdStateHandler(this))

        // A null configuration or timeout gives null, and the close button is then left as the
        // layout defines it. A timeout converted to 2000 ms starts the fade after 2 s, and the
        // fade lasts 300 ms.
        val closeButtonDelay = when (mode) {
            AdFormat.PRESTITIAL -> {
                googleAdsConfiguration.prestitialConfiguration?.closeButtonTimeout?.toMillis()
            }
            AdFormat.INTERSTITIAL -> {
                googleAdsConfiguration.interstitialConfiguration?.closeButtonTimeout?.toMillis()
            }
        }


        closeButtonDelay?.let {
            // The alpha is set to 0 before show so the button stays invisible until the delayed
            // fade begins.
            closeButton.alpha = 0f
            closeButton.show()
            closeButton.animate().setStartDelay(it).setDuration(300).alpha(1f).start()
        }
    }

    // Fills the injected fields from the application's ads component
    private fun setupInjection() {
        val module = GoogleAdsActivityModule(this)
        // The application context must provide the ads component. Otherwise an
        // IllegalStateException naming that context stops creation.
        val component = (applicationContext as? AdsComponentProvider)?.googleAdsComponent
            ?: throw IllegalStateException("GoogleAdsComponent not implemented: $applicationContext")
        Preconditions.checkBuilderRequirement(module, GoogleAdsActivityModule::class.java)
        Preconditions.checkBuilderRequirement(component, SdkComponent::class.java)

        val configuration = component.googleAdsConfiguration()
        Preconditions.checkNotNullFromComponent(configuration)
        googleAdsConfiguration = configuration
        val interstitialService = component.googleAdsInterstitialService()
        Preconditions.checkNotNullFromComponent(interstitialService)
        googleAdsInterstitialService = interstitialService
        val activityCallback = component.googleAdsActivityCallback()
        Preconditions.checkNotNullFromComponent(activityCallback)
        googleAdsActivityCallback = activityCallback

        val adsService = component.googleAdsService()
        Preconditions.checkNotNullFromComponent(adsService)
        val statusManager = component.googleAdsStatusManager()
        Preconditions.checkNotNullFromComponent(statusManager)
        // The configuration is fetched again from the component and passed to the view model
        // factory.
        val viewModelConfiguration = component.googleAdsConfiguration()
        Preconditions.checkNotNullFromComponent(viewModelConfiguration)
        val dispatcher = component.googleAdsDispatcher()
        Preconditions.checkNotNullFromComponent(dispatcher)
        val providedViewModel = module.provideGoogleAdsViewModel(adsService, statusManager, viewModelConfiguration, dispatcher)
        Preconditions.checkNotNullFromProvides(providedViewModel)
        viewModel = providedViewModel
    }

    override fun onResume() {
        super.onResume()
        googleAdsActivityCallback.onResume()

        // On API 33 and later the extra is read through IntentExtras; older versions use the
        // untyped getParcelableExtra. Either result is then cast to NavigationInfo.
        val navigationInfo: NavigationInfo? = intent?.let {
            (if (AndroidVersions.isApi33OrLater()) {
                IntentExtras.getNavigationInfoExtra(it) as Parcelable?
            } else {
                it.getParcelableExtra<Parcelable>("lmd_navigation_controller_arg_navigation_info")
            }) as NavigationInfo?
        }

        navigationInfo?.let { navInfo ->
            googleAdsActivityCallback.mapToSource(navInfo)?.let {
                source = it
            }

            // The extra is rewritten with the deeplink stripped of its opening mode and the other
            // two fields null, so a later resume reads this reduced info.
            intent?.putExtra(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(navInfo.deeplinkInfo?.stripOpeningMode(), null, null)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        googleAdsActivityCallback.onStart(this)
    }

    /**
     * Unlike the mutable source set in onResume, this depends only on mode.
     */
    override val analyticsSource: AnalyticsSource get() {
        return when (mode) {
            AdFormat.PRESTITIAL -> GoogleAdsPrestitialSource
            AdFormat.INTERSTITIAL -> GoogleAdsInterstitialSource
        }
    }

    companion object {
        /**
         * Its value, 0, equals Activity.RESULT_CANCELED.
         */
        const val DEFAULT_RESULT = 0
    }
}
