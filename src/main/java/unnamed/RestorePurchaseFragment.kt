/*
 * Shows the restore-purchase screen and switches the visible views between three states: the offer
 * with its button, a loading indicator, and a success message. onViewCreated injects dependencies,
 * binds views, sets texts and the toolbar, subscribes to the view model's state, and renders the
 * initial ViewState read from the arguments. setViewState changes that shared ViewState and
 * re-renders it. The fragment lifecycle calls onViewCreated before onStart, so onStart can use the
 * injected settingsConfiguration to map the navigation argument to an analytics source. After a
 * success, the screen waits three seconds and then navigates up.
 */
package unnamed

import androidx.core.os.BundleCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.RestorationSource
import fr.torralio.settings.features.restore.di.RestorePurchaseFragmentModule
import fr.torralio.settings.features.settings.ViewState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RestorePurchaseFragment :
    Fragment(),
    AnalyticsSourceProvider,
    AnalyticsSourceHolder {

    companion object

    @Inject
    lateinit var settingsConfiguration: SettingsConfiguration

    @Inject
    lateinit var viewModel: RestorePurchaseViewModel

    @Inject
    lateinit var settingsSchemeService: SettingsSchemeService

    private lateinit var toolbar: MaterialToolbar
    private lateinit var title: MaterialTextView
    private lateinit var subtitle: MaterialTextView
    private lateinit var button: Button
    private lateinit var progress: ContentLoadingProgressBar
    private lateinit var textviewProgress: MaterialTextView
    private lateinit var illustrationSuccess: AppCompatImageView
    private lateinit var textviewSuccess: MaterialTextView

    /**
     * Stays null when the arguments hold no "view_state". In that case setViewState changes
     * nothing and rendering falls into the empty branch.
     */
    private var viewState: ViewState? = null

    /**
     * Shown from outside this code. It is dismissed in onPause so it does not stay open over a
     * screen that is no longer in front.
     */
    var alertDialog: AlertDialog? = null

    override var source: AnalyticsSource? = null

    override val analyticsSource: AnalyticsSource
        get() = RestorationSource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_restore_purchase, container, false)
    }

    override fun onDestroy() {
        // Injection happens only in onViewCreated. If no view was ever created, viewModel is still
        // uninitialized, and reading it would throw.
        if (this::viewModel.isInitialized) viewModel.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        alertDialog?.dismiss()
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()

        // retrieve navigation info from the arguments and map to AnalyticsSource
        val navigationInfo = arguments?.let {
            BundleCompat.getParcelable(it, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
        }
        navigationInfo?.let {
            // A null mapping leaves any earlier source as it was.
            settingsConfiguration.mapToSource(it)?.let { source = it }
            // keep only the deeplink info in the arguments
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(it.deeplinkInfo?.stripOpeningMode(), null, null)
            )
        }
    }

    private fun updateViewState() {
        // Only the three restore statuses change the views. A null viewState or any other status
        // leaves the screen untouched, so no lateinit view is read.
        when (viewState?.status) {
            ChangePasswordState.RESTORE_PURCHASE -> {
                title.show()
                subtitle.show()
                button.show()

                // upcast so the view extension is used instead of the progress bar's own hide()
                (progress as View).hide()
                textviewProgress.hide()

                illustrationSuccess.hide()
                textviewSuccess.hide()

                // The click listener is set again on every render of this state. Each click asks
                // the view model to restore purchases.
                button.setOnClickListener { viewModel.restorePurchases() }
            }
            ChangePasswordState.RESTORE_PURCHASE_LOADING -> {
                // The offer's title, subtitle and button are hidden in both the loading and the
                // success states.
                hideRestoreViews()

                (progress as View).show()
                textviewProgress.show()

                illustrationSuccess.hide()
                textviewSuccess.hide()
            }
            ChangePasswordState.RESTORE_PURCHASE_SUCCESS -> {
                hideRestoreViews()

                (progress as View).hide()
                textviewProgress.hide()

                illustrationSuccess.show()
                textviewSuccess.show()

                // The coroutine is tied to the view lifecycle. If the view is destroyed within the
                // 3000 ms, navigateUp is skipped.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(3000)
                    findNavController().navigateUp()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Mutates the ViewState object that was read from the arguments, then renders it at once.
     */
    fun setViewState(status: ChangePasswordState) {
        viewState?.status = status
        viewState?.isExpanded = true
        updateViewState()
    }

    private fun hideRestoreViews() {
        title.hide()
        subtitle.hide()
        button.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before settingsConfiguration and viewModel are used below and in onStart.
        // Otherwise those lateinit fields would throw.
        DaggerDisplaySettingsComponent.builder()
            .componentsDependencies(SettingsComponentProvider.getComponent(this))
            .restorePurchaseFragmentModule(RestorePurchaseFragmentModule(this))
            .build()
            .inject(this)

        // Views are bound here, so updateViewState is only valid from this point on.
        toolbar = view.findViewById(R.id.toolbar_restore_purchase)

        title = view.findViewById(R.id.textview_title_restore_purchase)
        subtitle = view.findViewById(R.id.textview_subtitle_restore_purchase)
        button = view.findViewById(R.id.button_restore)
        progress = view.findViewById(R.id.progress_restore_purchase)
        textviewProgress = view.findViewById(R.id.textview_progress_restore_purchase)
        illustrationSuccess = view.findViewById(R.id.illustration_success_restore_purchase)
        textviewSuccess = view.findViewById(R.id.textview_success_restore_purchase)

        title.text = "Abonné via Google sans identifiant\u00a0?"
        subtitle.text = "Vous pouvez restaurer gratuitement votre abonnement sur ce support."
        button.text = "Restaurer votre abonnement"
        textviewProgress.text = "Restauration en cours\u2026"
        textviewSuccess.text = "Restauration terminée"

        (activity as? AppCompatActivity)?.run {
            this.setSupportActionBar(toolbar)

            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = "Restaurer"
        }

        // The menu is cleared after the toolbar has become the support action bar.
        toolbar.menu.clear() // Clear menu items

        SettingsScreenStyler.applyToolbarStyle(settingsConfiguration, this, toolbar)

        // States from the view model arrive through ViewStateObserver. Because it is bound to
        // viewLifecycleOwner, it stops when the view is destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ViewStateObserver(this))

        viewState = arguments?.let { bundle ->
            BundleCompat.getParcelable(bundle, "view_state", ViewState::class.java)
        }
        // Renders the initial state only after views, texts and the observer are in place.
        updateViewState()
    }
}
