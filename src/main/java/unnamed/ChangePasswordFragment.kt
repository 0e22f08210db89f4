/*
 * Screen for changing the account password: it gets its dependencies injected on attach, binds and
 * labels its views, and shows one of three statuses held in a parcelable view state read from its
 * arguments. All display changes go through renderState, which switches between the form and a
 * loading group and, on success, shows a confirmation dialog whose button resets the status and
 * goes back. The view model's UI state observer, the button's click listener and both text
 * watchers are each given this fragment, so they act through its public fields and methods.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdarix.courrierinternationallemag.R

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.ChangePasswordSource
import fr.torralio.settings.features.change_password.di.ChangePasswordFragmentModule
import fr.torralio.settings.features.settings.ViewState

import javax.inject.Inject
import androidx.core.os.BundleCompat
import unnamed.SettingsConfiguration as AppConfiguration
import unnamed.AnalyticsViewModel as ChangePasswordViewModel
import unnamed.ChangePasswordObserver as ChangePasswordStateObserver

internal class ChangePasswordFragment : Fragment(), AnalyticsSourceHolder, AnalyticsSourceProvider {

	/**
	 * Injected in onAttach; onStart and onViewCreated read these, so injection must have run
	 * before either.
	 */
	@Inject
	lateinit var settingsConfiguration: AppConfiguration

	@Inject
	lateinit var viewModel: ChangePasswordViewModel

	@Inject
	lateinit var settingsSchemeService: SettingsSchemeService

	/**
	 * Bound in onViewCreated; reading any of these lateinit views earlier throws.
	 */
	lateinit var toolbar: MaterialToolbar
	lateinit var tilCurrentPassword: TextInputLayout
	lateinit var tietCurrentPassword: TextInputEditText
	lateinit var tilNewPassword: TextInputLayout
	lateinit var tietNewPassword: TextInputEditText
	lateinit var buttonChangePassword: AppCompatButton
	lateinit var contentLayoutGroup: Group
	lateinit var loadingLayoutGroup: Group
	lateinit var actualPasswordLabel: TextView
	lateinit var newPasswordLabel: TextView
	lateinit var textProgressChangePassword: TextView
	lateinit var container: View
	
	/**
	 * Status holder taken from the view_state argument; stays null when that argument is missing,
	 * and renderState then changes nothing.
	 */
	var viewState: ViewState? = null

	/**
	 * Set in onStart only when the navigation info maps to a source; otherwise it keeps its
	 * previous value.
	 */
	override var source: AnalyticsSource? = null

	/**
	 * Last confirmation dialog, kept so it can be dismissed on pause and before a new one replaces
	 * it.
	 */
	var alertDialog: AlertDialog? = null

	/**
	 * A null view state or any other status falls to the else branch and leaves the views as they
	 * are.
	 */
	fun renderState() {
		when (viewState?.status) {
			ChangePasswordState.CHANGE_PASSWORD -> setLoading(false)
			ChangePasswordState.CHANGE_PASSWORD_LOADING -> setLoading(true)
			ChangePasswordState.CHANGE_PASSWORD_SUCCESS -> {
				setLoading(false)
				// Dismissing first stops two confirmation dialogs from stacking when success is
				// rendered twice.
				alertDialog?.dismiss()
				alertDialog = DialogFactory.createAlertDialog(
					context = requireContext(),
					title = "Votre mot de passe a été changé",
				) { dialog, _ ->
					updateState(ChangePasswordState.CHANGE_PASSWORD)
					// The status was reset to CHANGE_PASSWORD just before going back, so a later
					// render shows the form instead of reopening this dialog.
					requireActivity().onBackPressed()
					dialog.dismiss()
				}?.apply {
					// The factory may return null; alertDialog is then null and nothing is shown.
					show()
				}
			}
			else -> Unit
		}
	}

	/**
	 * Writes the status into the view state, also marking it expanded, then re-renders; with no
	 * view state only the render runs, and it does nothing.
	 */
	fun updateState(state: ChangePasswordState) {
		viewState?.apply {
			status = state
			isExpanded = true
		}
		renderState()
	}

	/**
	 * true shows only the loading group; false shows the form and toolbar and hides the loading
	 * group.
	 */
	fun setLoading(isLoading: Boolean) {
		if (isLoading) {
			contentLayoutGroup.hide()
			toolbar.hide()
			loadingLayoutGroup.show()
		} else {
			contentLayoutGroup.show()
			toolbar.show()
			loadingLayoutGroup.hide()
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Builds the settings component with a module bound to this fragment and fills the three
		// injected fields.
		DaggerDisplaySettingsComponent.builder()
			.component(SettingsComponentProvider.getComponent(this))
			.module(ChangePasswordFragmentModule(this))
			.build()
			.run {
				inject(this@ChangePasswordFragment)
			}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		setHasOptionsMenu(false)
		return inflater.inflate(R.layout.fragment_change_password, container, false)
	}
	
	override fun onDestroy() {
		// Releases the view model before the fragment's own teardown.
		viewModel.release()
		super.onDestroy()
	}

	override fun onPause() {
		super.onPause()
		// The field is not cleared here; renderState dismisses it again before replacing it.
		alertDialog?.dismiss()
	}

	override fun onStart() {
		super.onStart()
		// This argument is overwritten below, so on a later start mapToSource sees the reduced
		// copy holding only the deeplink.
		val navigationInfo = arguments?.let { BundleCompat.getParcelable(it, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java) }
		navigationInfo?.let {
			settingsConfiguration.mapToSource(it)?.let { analyticsSource ->
				source = analyticsSource
			}
			// Replace the navigation info, keeping only the stripped deeplink
			arguments?.putParcelable("lmd_navigation_controller_arg_navigation_info", NavigationInfo(navigationInfo.deeplinkInfo?.stripOpeningMode(), null, null))
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// All views are bound before labels, listeners or renderState touch them.
		toolbar = view.findViewById(R.id.toolbar_change_password)
		tilCurrentPassword = view.findViewById(R.id.til_current_password_change_password)
		tietCurrentPassword = view.findViewById(R.id.tiet_current_password_change_password)
		tilNewPassword = view.findViewById(R.id.til_new_password_change_password)
		tietNewPassword = view.findViewById(R.id.tiet_new_password_change_password)
		buttonChangePassword = view.findViewById(R.id.button_change_password)
		contentLayoutGroup = view.findViewById(R.id.content_layout_group)
		loadingLayoutGroup = view.findViewById(R.id.loading_layout_group)
		actualPasswordLabel = view.findViewById(R.id.actual_password_label_tv)
		newPasswordLabel = view.findViewById(R.id.new_password_label_tv)
		textProgressChangePassword = view.findViewById(R.id.textview_progress_change_password)
		container = view.findViewById(R.id.container_change_password)

		actualPasswordLabel.text = "Entrez le mot de passe actuel"
		tilCurrentPassword.hint = "Mot de passe actuel"
		newPasswordLabel.text = "Entrez le nouveau mot de passe"
		tilNewPassword.hint = "Nouveau mot de passe"
		buttonChangePassword.text = "Confirmer"
		textProgressChangePassword.text = "Changement de mot de passe en cours"

		(activity as? AppCompatActivity)?.apply {
			// Makes the toolbar the activity's action bar with an up arrow; skipped when the host
			// is not an AppCompatActivity.
			setSupportActionBar(toolbar)
			supportActionBar?.setDisplayShowHomeEnabled(true)
			supportActionBar?.setDisplayHomeAsUpEnabled(true)
			supportActionBar?.title = "Modifier le mot de passe"
		}
		// Removes any menu items, in line with setHasOptionsMenu(false) in onCreateView.
		toolbar.menu.clear()
		
		SettingsScreenStyler.applyToolbarStyle(
			settingsConfiguration = settingsConfiguration,
			fragment = this,
			toolbar = toolbar
		)

		viewModel.uiState.observe(viewLifecycleOwner, ChangePasswordStateObserver(this))
		// Starts disabled; the watchers and click listener below receive this fragment and work
		// through it.
		buttonChangePassword.isEnabled = false
		buttonChangePassword.setOnClickListener(ChangePasswordClickListener(this))
		tietCurrentPassword.addTextChangedListener(CurrentPasswordWatcher(this))
		tietNewPassword.addTextChangedListener(NewPasswordWatcher(this))

		SettingsScreenStyler.applyTextViewStyle(
			settingsConfiguration,
			requireContext(),
			tietCurrentPassword,
			tietNewPassword,
			actualPasswordLabel,
			newPasswordLabel,
			textProgressChangePassword,
		)

		SettingsScreenStyler.applyScreenWidth(
			settingsConfiguration,
			container
		)

		// Read after the listeners are set, so the renderState call below uses the passed status
		// to choose form, loading view or success dialog.
		viewState = arguments?.let { BundleCompat.getParcelable(it, "view_state", ViewState::class.java) }

		renderState()
	}

	/**
	 * Fixed per-screen source, independent of the mutable source set in onStart.
	 */
	override val analyticsSource: AnalyticsSource
		get() = ChangePasswordSource
}
