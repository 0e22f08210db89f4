/*
 * Shows a full-screen ad in prestitial or interstitial mode, read from an intent extra that holds
 * the mode's ordinal. onCreate injects dependencies, resolves the mode, passes it to the view
 * model, and asks the controller to show the ad for each state the view model emits. closeAd sets
 * the result, notifies the interstitial service and navigates back. A close button fades in after
 * a delay configured per mode.
 */
package com.evdarix.courrierinternationallemag.features.smartad

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.evdarix.courrierinternationallemag.R

import javax.inject.Inject

import unnamed.ReceiptCheckManager
import unnamed.AdListener
import unnamed.RoutingService
import unnamed.SmartAdConfiguration
import unnamed.SmartAdController
import unnamed.FavoritesSyncManager
import unnamed.SmartAdInterstitialService
import unnamed.SmartAdMode
import unnamed.RouteController
import unnamed.SmartAdViewModel
import unnamed.SilentLoginManager
import unnamed.AdListenerProvider
import unnamed.AdListenerOrNullProvider
import unnamed.NoOpAdListener
import unnamed.getAppComponent
import unnamed.gone
import unnamed.toMillis

class SmartAdActivity : AppCompatActivity(), AdListenerProvider, AdListenerOrNullProvider {

    companion object {
        /**
         * Intent extra key whose value is the Int ordinal of a SmartAdMode, not the enum itself.
         */
        const val SMART_AD_MODE_KEY = "smart_ad_mode"
    }

    @Inject
    lateinit var viewModel: SmartAdViewModel

    @Inject
    lateinit var smartAdController: SmartAdController

    @Inject
    lateinit var smartAdConfiguration: SmartAdConfiguration

    @Inject
    lateinit var routingService: RoutingService

    @Inject
    lateinit var routeController: RouteController

    @Inject
    lateinit var silentLoginManager: SilentLoginManager

    @Inject
    lateinit var receiptCheckManager: ReceiptCheckManager

    @Inject
    lateinit var favoritesSyncManager: FavoritesSyncManager

    @Inject
    lateinit var smartAdInterstitialService: SmartAdInterstitialService

    /**
     * Never null: if adListenerOrNull is null, as in interstitial mode, the getter falls back to
     * NoOpAdListener.instance, so both modes give the controller the same listener.
     */
    override val adListener: AdListener
        get() = adListenerOrNull ?: NoOpAdListener.instance

    override var adListenerOrNull: AdListener? = null

    private lateinit var smartAdMode: SmartAdMode

    /**
     * Reached from the controller's close callback and from the close button, which always passes
     * false; true gives RESULT_OK and false gives RESULT_CANCELED.
     */
    fun closeAd(isSuccess: Boolean) {
        setResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        smartAdInterstitialService.onAdClosed()
        routingService.navigateBack()
    }

    override fun onCreate(savedInstance: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before anything
        // reads them; reading one earlier throws UninitializedPropertyAccessException.
        DaggerSmartAdActivityComponent.builder()
            .appComponent(getAppComponent(this))
            .build()
            .inject(this)
        super.onCreate(savedInstance)

        // set the smart ad mode - prestitial or interstitial
        smartAdMode = this.intent.getIntExtra(SMART_AD_MODE_KEY, SmartAdMode.PRESTITIAL.ordinal).let { ordinal ->
            if (ordinal >= 0 && ordinal <= SmartAdMode.entries.lastIndex) {
                SmartAdMode.entries[ordinal]
            } else {
                SmartAdMode.PRESTITIAL
            }
        }

        // modify the ad adListener depending on the mode
        adListenerOrNull = when (smartAdMode) {
            SmartAdMode.PRESTITIAL -> NoOpAdListener.instance
            SmartAdMode.INTERSTITIAL -> null
        }

        setContentView(R.layout.activity_smart_ad)

        viewModel.setInitialParams(smartAdMode)

        // Each emitted state triggers a new show call with the fixed mode and with closeAd as the
        // close callback.
        viewModel.onModeChanged.observe(this) { state ->
            smartAdController.show(
                activity = this,
                smartAdMode = smartAdMode,
                state = state,
                closeCallback = { isSuccess -> closeAd(isSuccess) },
                adListener = adListener
            )
        }

        // delay to show the close button
        val delayMs: Long? = when (smartAdMode) {
            SmartAdMode.PRESTITIAL -> smartAdConfiguration.prestitialSettings()?.closeButtonDelay
            SmartAdMode.INTERSTITIAL -> smartAdConfiguration.interstitialSettings()?.closeButtonDelay
        }?.toMillis()

        // With no delay, the close button stays as the layout defines it and gets no click
        // listener.
        if (delayMs != null) {
            findViewById<ImageView>(R.id.close_button).run {
                alpha = 0F
                gone()
                setOnClickListener { closeAd(isSuccess = false) }

                // If toMillis gives 2000, the button becomes visible at 2 s and is fully opaque at
                // 2.3 s; visibility is set only when the animation starts.
                animate()
                    .setStartDelay(delayMs)
                    .setDuration(300)
                    .alpha(1F)
                    .withStartAction { visibility = View.VISIBLE }
                    .start()
            }
        }
    }

    override fun onResume() {
        // All three managers start on every resume, before super.onResume.
        silentLoginManager.start(silentLoginManager.startParams())
        receiptCheckManager.start(receiptCheckManager.startParams())
        favoritesSyncManager.start(favoritesSyncManager.startParams())
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart each time the activity becomes visible again.
        routeController.closeAllAuthenticationBottomSheetDialogFragment(this)
    }

}
