/*
 * Runs a forgot-password screen in Compose. It moves between an email request form, a new-password
 * form, a loader with loading and success states, and a sent-email confirmation. The starting
 * ViewState comes from the "view_state" argument, and updateViewForState turns its status into a
 * UI model that it pushes to the view model. ForgotPasswordContent renders that model. Events
 * collected from viewModel.uiState in onViewCreated rewrite viewState.status and call
 * updateViewForState again. A LoadedState event runs funcAfterSuccess, which updateViewForState
 * sets for the current form. Injection in onAttach must finish before onCreateView reads any
 * injected field.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.evdarix.courrierinternationallemag.R

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.ForgotPasswordChangeSource
import fr.torralio.settings.features.analytics.ForgotPasswordRequestSource
import fr.torralio.settings.features.analytics.ResetPasswordEmailSentSource
import fr.torralio.settings.features.forgot_password.di.ForgotPasswordFragmentModule
import fr.torralio.settings.features.settings.ViewState

import javax.inject.Inject

import kotlinx.coroutines.launch
import unnamed.DaggerDisplaySettingsComponent as DaggerForgotPasswordComponent
import unnamed.getParcelableCompat as bundleGetParcelable
import unnamed.TextFieldConfig as InputFieldConfig
import unnamed.TextFieldConfig.Type as TextFieldType
import unnamed.TrailingIconContentDescription as InputFieldActionLabels
import unnamed.ThemeAttributes.resolveAttributeResourceId

/**
 * Serves as its own analytics source holder: analyticsSource follows the visible state, while
 * source comes from navigation info in onStart.
 */
class ForgotPasswordFragment : Fragment(), AnalyticsSourceProvider, AnalyticsSourceHolder {

    @Inject
    lateinit var settingsConfiguration: SettingsConfiguration

    @Inject
    lateinit var settingsStringConfiguration: SettingsStringConfiguration

    @Inject
    lateinit var viewModel: ForgotPasswordViewModel

    @Inject
    lateinit var settingsSchemeService: SettingsSchemeService

    @Inject
    lateinit var userSettingsService: UserSettingsService

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Captured once from the arguments when the view is created; InitialState events read it to
     * decide between the reset form and the request form.
     */
    private var status: ChangePasswordState? = null
    /**
     * Mutated in place by uiState events. When the argument is missing it stays null, every
     * viewState?. write is skipped, and updateViewForState falls through to the email form.
     */
    internal var viewState: ViewState? = null
    /**
     * Assigned only in the reset and default branches of updateViewForState, and invoked when a
     * LoadedState event arrives. After the reset form it calls changePassword; after the email
     * form it calls forgotPassword.
     */
    private lateinit var funcAfterSuccess: () -> Unit
    internal var dialog: AlertDialog? = null

    /**
     * Starts as the request source; updateViewForState replaces it for the reset and sent-email
     * states.
     */
    override var analyticsSource: AnalyticsSource = ForgotPasswordRequestSource
    override var source: AnalyticsSource? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields before onCreateView uses viewModel and the configuration
        // objects.
        injectFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        // viewState.status is later overwritten by events, while status keeps the value read at
        // creation time.
        viewState =
            arguments?.bundleGetParcelable("view_state")
        status = arguments?.bundleGetParcelable<ViewState>("view_state")?.status
        // Hands the starting status to the view model before any model is built.
        viewModel.initialStatus = viewState?.status

        // Runs before composition so the view model already holds a model for the first frame.
        updateViewForState()

        return ComposeView(requireContext()).apply {
            setContent {
                // Keeps the composition alive until the view tree's lifecycle is destroyed, not
                // merely detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // Dark theme applies only when the night-mode name equals "dark"; any other value
                // gives the light theme.
                val isDarkMode = userSettingsService.getNightModeToClassName() == "dark"

                // The back action goes through the activity's back dispatcher, so other registered
                // callbacks still run.
                SettingsScreen(
                    settingsConfiguration.overrideSettingsTheme(isDarkMode),
                    settingsConfiguration.applicationTheme(isDarkMode),
                    isDarkMode,
                    { activity?.onBackPressedDispatcher?.onBackPressed() },
                    false,
                    false,
                ) {
                    ForgotPasswordContent(
                        viewState = viewState,
                        settingsConfiguration = settingsConfiguration,
                        settingsStringConfiguration = settingsStringConfiguration,
                        settingsSchemeService = settingsSchemeService,
                        viewModel = viewModel,
                        onInput = SearchInputCallback(this@ForgotPasswordFragment),
                        onError = ErrorDialogHandler(this@ForgotPasswordFragment),
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the view model's resources before the fragment itself is destroyed.
        viewModel.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Closes any error dialog whenever the fragment pauses, so it does not stay over a hidden
        // screen.
        dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. A mapped source replaces source only when the mapping is non-null.
        // The argument is then replaced by info that keeps only the deeplink with its opening mode
        // stripped, so a later start maps that reduced info instead.
        arguments?.bundleGetParcelable<NavigationInfo>("lmd_navigation_controller_arg_navigation_info")
            ?.let { navigationInfo ->
                settingsConfiguration.mapToSource(navigationInfo)?.let {
                    source = it
                }
                arguments?.putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(navigationInfo.deeplinkInfo?.stripOpeningMode(), null, null),
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                when (it) {
                    is ForgotPasswordEvent.InitialState -> {
                        // Returns to the reset form if the screen opened in reset mode; any other
                        // starting status returns to the email request form.
                        if (status == ChangePasswordState.FORGOT_PASSWORD_RESET) {
                            viewState?.status = ChangePasswordState.FORGOT_PASSWORD_RESET
                        } else {
                            viewState?.status = ChangePasswordState.FORGOT_PASSWORD
                        }
                        updateViewForState()
                    }

                    is ForgotPasswordEvent.LoadingState -> {
                        // Marks the loader as coming from the forgot-password screen and expands
                        // it before the loading model is built.
                        viewState?.status = ChangePasswordState.FORGOT_PASSWORD_LOADING
                        viewState?.source?.source = ScreenName.FORGOT_PASSWORD
                        viewState?.isExpanded = true
                        updateViewForState()
                    }

                    is ForgotPasswordEvent.LoadedState -> {
                        // Leaves the view unchanged and runs the follow-up action chosen by the
                        // last form shown.
                        funcAfterSuccess()
                    }

                    is ForgotPasswordEvent.StatusState -> {
                        // Takes the status chosen by the view model, for example success or
                        // sent-message, and rebuilds the model for it.
                        viewState?.status = it.status
                        updateViewForState()
                    }
                }
            }
        }
    }

    private fun updateViewForState() {
        // A null status or any status not listed here takes the else branch.
        when (viewState?.status) {
            ChangePasswordState.FORGOT_PASSWORD_RESET -> {
                analyticsSource = ForgotPasswordChangeSource
                // Password field with show and hide labels for its trailing icon; the keyboard
                // offers a Send action.
                val passwordField = InputFieldConfig(
                    "Nouveau mot de passe",
                    TextFieldType.PASSWORD,
                    InputFieldActionLabels("Afficher le mot de passe", "Masquer le mot de passe"),
                    KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Send),
                )
                viewModel.updateModel(
                    ForgotPasswordUiModel.ListItemState(
                        passwordField,
                        settingsStringConfiguration.forgotPasswordDescription,
                        ChangePasswordCallback(),
                    ),
                )
                // Once loading completes, the reset flow goes on to change the password.
                funcAfterSuccess = {
                    viewModel.changePassword()
                }
            }

            // Shows the new-password graphic with a loading loader.
            ChangePasswordState.FORGOT_PASSWORD_LOADING -> {
                viewModel.updateModel(
                    ForgotPasswordUiModel.LoadingState(
                        LoaderStatus.LOADING,
                        R.drawable.ic_graphic_new_password,
                        "Changement de mot de passe en cours",
                    ),
                )
            }

            // Shows the success icon with a success loader.
            ChangePasswordState.FORGOT_PASSWORD_SUCCESS -> {
                viewModel.updateModel(
                    ForgotPasswordUiModel.LoadingState(
                        LoaderStatus.SUCCESS,
                        R.drawable.ic_loader_success,
                        "Votre mot de passe a \u00e9t\u00e9 chang\u00e9 avec succ\u00e8s",
                    ),
                )
            }

            ChangePasswordState.FORGOT_PASSWORD_SENDED_MESSAGE -> {
                // Uses the theme's sent-email drawable attribute and the email address stored in
                // the view model.
                analyticsSource = ResetPasswordEmailSentSource
                viewModel.updateModel(
                    ForgotPasswordUiModel.SentEmailState(
                        resolveAttributeResourceId(R.attr.forgotPasswordEmailSendDrawable, requireContext()),
                        viewModel.email,
                        SentEmailCallback(),
                    ),
                )
            }

            else -> {
                // Default email form: it resets the analytics source and assigns forgotPassword as
                // the follow-up action.
                analyticsSource = ForgotPasswordRequestSource
                val emailField = InputFieldConfig(
                    "E-mail",
                    TextFieldType.EMAIL,
                    InputFieldActionLabels("Effacer l'email", null),
                    KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Go),
                )
                viewModel.updateModel(
                    ForgotPasswordUiModel.ListItemState(
                        emailField,
                        settingsStringConfiguration.forgotPasswordDescription,
                        EmailFieldCallback(),
                    ),
                )
                funcAfterSuccess = {
                    viewModel.forgotPassword()
                }
            }
        }
    }

    private fun injectFragment() {
        // Builds the component from the parent settings component and a module bound to this
        // fragment, then injects this fragment's fields.
        DaggerForgotPasswordComponent.builder()
            .component(SettingsComponentProvider.getComponent(this))
            .module(ForgotPasswordFragmentModule(this))
            .build()
            .inject(this)
    }

    /**
     * Passes the submitted email to the view model together with the user settings service.
     */
    private inner class EmailFieldCallback : EmailFieldContract.EmailFieldCallback {
        override fun onSubmit(email: String) {
            viewModel.submitEmailField(email, userSettingsService)
        }
    }

    /**
     * Passes each password entry and its field type to the view model.
     */
    private inner class ChangePasswordCallback : ChangePasswordContract.ChangePasswordCallback {
        override fun onSubmit(password: String, type: TextFieldType) {
            viewModel.updatePasswordField(password, type)
        }
    }

    /**
     * Routes the two buttons on the sent-email screen to the view model's navigation actions.
     */
    private inner class SentEmailCallback : SentEmailContract.SentEmailCallback {
        override fun onBackToLoginScreenButtonClicked() {
            viewModel.backToConnectionAfterReset()
        }

        override fun onBackToPreviousAppButtonClicked() {
            viewModel.backToPreviousApp()
        }
    }
}
