/*
 * Drives a combined sign-in and sign-up screen whose mode comes from a parcelable view state in
 * the fragment arguments. onAttach injects the dependencies, and onViewCreated binds the views,
 * sets static texts and clickable spans, registers the auth-state observer and then calls
 * applyViewState. applyViewState shows, hides and wires the controls for the current status. Later
 * status changes arrive through updateViewState, which mutates the cached view state and applies
 * it again. Text watchers keep the visible submit button enabled only while both fields hold text.
 * Two fields track the analytics source: the first one received and the latest one.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.evdarix.courrierinternationallemag.R

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.LoginSource
import fr.torralio.settings.features.analytics.SignUpSource
import fr.torralio.settings.features.authentication.SignInWithButton
import fr.torralio.settings.features.authentication.di.AuthenticationFragmentModule
import fr.torralio.settings.features.settings.Parameters
import fr.torralio.settings.features.settings.ViewState

import javax.inject.Inject
import androidx.core.os.BundleCompat
import unnamed.DensityUtils as DisplayUtils
import unnamed.SettingsScreenStyler as SettingsViewStyler
import unnamed.LinkSpan as LinkSpanClickListener
import unnamed.ScrollToTopSpan2 as ReturnToFormSpan

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as both an analytics-source provider and holder. `source` reads and writes the latest
 * source, while `analyticsSource` is switched between the login and sign-up sources by
 * applyViewState.
 */
class AuthenticationFragment : Fragment(), AnalyticsSourceProvider, AnalyticsSourceHolder {

    // region Fields - Injection
    @Inject
    lateinit var authenticationViewModel: SignInViewModel

    @Inject
    lateinit var socialSignInHelper: SocialSignInHelper

    /**
     * Maps navigation info to an analytics source in onStart, and is passed to every
     * SettingsScreenStyler call.
     */
    @Inject
    lateinit var settingsConfiguration: SettingsConfiguration

    @Inject
    lateinit var settingsStringConfiguration: SettingsStringConfiguration

    /**
     * Used to close the screen 3000 ms after the AUTHENTICATION_SUCCESS status is applied.
     */
    @Inject
    lateinit var settingsSchemeService: SettingsSchemeService

    @Inject
    lateinit var userSettingsService: UserSettingsService
    // endregion

    // region Fields - UI
    lateinit var container: View

    lateinit var toolbar: MaterialToolbar

    lateinit var title: MaterialTextView

    lateinit var illustration: AppCompatImageView

    lateinit var tilEmail: TextInputLayout

    lateinit var tietEmail: TextInputEditText

    lateinit var tilPassword: TextInputLayout

    lateinit var tietPassword: TextInputEditText

    lateinit var buttonResetPassword: MaterialTextView

    lateinit var buttonLogin: AppCompatButton

    lateinit var buttonSignUp: AppCompatButton

    lateinit var buttonSigninGoogle: SignInWithButton

    lateinit var buttonSigninApple: SignInWithButton

    lateinit var textviewGeneralConditions: MaterialTextView

    /**
     * Footer row holding the account prompt and its action. It is hidden in loading and success
     * states and whenever prefillEmail runs.
     */
    lateinit var textviewAccountFooterLayout: ViewGroup

    lateinit var textviewAccountFooterTitle: MaterialTextView

    lateinit var textviewAccountFooterAction: AppCompatButton

    /**
     * Together with viewTransitionText and viewTransitionEnd, forms the "Ou" separator. It is
     * shown by updateViewsVisibility and hidden by hideAllViews.
     */
    lateinit var viewTransitionStart: View

    lateinit var viewTransitionText: TextView

    lateinit var viewTransitionEnd: View

    /**
     * Compose host whose content is set only in the sign-up branch of applyViewState.
     */
    lateinit var signUpAsk: ComposeView

    lateinit var progress: ContentLoadingProgressBar

    lateinit var textviewProgress: MaterialTextView

    lateinit var illustrationSuccess: AppCompatImageView

    lateinit var textviewSuccess: MaterialTextView

    lateinit var scrollView: NestedScrollView

    /**
     * This view, mentionText, mentionDescription and bottomAnchor make up the legal block, which
     * only the sign-up branch shows.
     */
    lateinit var viewTransitionLegal: View

    lateinit var mentionText: MaterialTextView

    lateinit var mentionDescription: MaterialTextView

    lateinit var bottomAnchor: MaterialTextView
    // endregion

    var isFirstLaunch: Boolean = false

    var isStateApplied: Boolean = false

    /**
     * The error dialog currently tracked. showErrorDialog replaces it, and onPause dismisses it.
     */
    var errorDialog: AlertDialog? = null

    /**
     * Read once from the "view_state" argument and then cached. Because of this, the changes
     * updateViewState makes to status and isVisible stay on the same object for later
     * applyViewState calls. The value is null when there are no arguments or the entry is not a
     * ViewState.
     */
    val viewState: ViewState? by lazy {
        arguments?.let {
            // From API 33 the typed BundleCompat lookup is used. Older releases use the deprecated
            // untyped getter with a safe cast, so a value of another type gives null instead of
            // throwing.
            if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(it, "view_state", ViewState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("view_state") as? ViewState
            }
        }
    }

    var initialSource: AnalyticsSource? = null

    var currentSource: AnalyticsSource? = null

    override var analyticsSource: AnalyticsSource = LoginSource

    @Suppress("UNCHECKED_CAST")
    val additionalInfo: Map<String, Any>?
        get() {
            return arguments?.let {
                if (AndroidVersions.isApi33OrLater()) {
                    BundleCompat.getSerializable(it, "arg_additional_info", java.util.HashMap::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("arg_additional_info")
                }
            } as Map<String, Any>?
        }

    /**
     * Backed by currentSource. Writes go through setSource, so the first non-null source is also
     * kept in initialSource.
     */
    override var source: AnalyticsSource?
        get() = currentSource
        set(value) = setSource(value)

    /**
     * JvmName keeps this function from clashing on the JVM with the setter generated for the
     * `source` property. For example, setSource(null), then setSource(A), then setSource(B) leaves
     * initialSource = A and currentSource = B.
     */
    @JvmName("applySource") fun setSource(source: AnalyticsSource?) {
        // Keep the first source received
        if (initialSource == null) {
            initialSource = source
        }
        currentSource = source
    }

    // region View state
    fun applyViewState() {

        // Local copies let the lazy value and the casts be taken once. googleParameters is null
        // unless parameters is a GoogleParameters.
        val viewState = viewState
        val parameters = viewState?.parameters
        val googleParameters = parameters as? Parameters.GoogleParameters

        // A null view state, or a status not listed here, falls into the else branch and changes
        // nothing on screen.
        when (viewState?.status) {
            ChangePasswordState.LOGIN -> {
                analyticsSource = LoginSource

                updateToolbarTitle("Se connecter")

                // Update title
                val titleText = SpannableString("Pour profiter pleinement de l\u2019application sur tous vos supports, connectez-vous.")
                // "connectez-vous" is 14 characters long, so the bold span covers exactly that
                // phrase at the end of the title. When the phrase is not found (-1), the title is
                // set unstyled.
                val loginTextIndex = titleText.indexOf("connectez-vous")
                if (loginTextIndex != -1) {
                    titleText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        loginTextIndex,
                        loginTextIndex + "connectez-vous".length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                title.text = titleText

                buttonResetPassword.show()
                // Reset and show login controls
                buttonLogin.show()
                // Sets the 24 dp top margin, which the sign-up branch sets to 0.
                val layoutParams = buttonLogin.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = DisplayUtils.dpToPx(24)
                buttonLogin.layoutParams = layoutParams
                // Gives the initial enabled state from the current field contents. After this, the
                // text watchers drive it.
                buttonLogin.isEnabled = tietEmail.text?.isEmpty() != true ||
                    tietPassword.text?.isEmpty() != true
                // The sign-up button is hidden and disabled, so only the login submit is active in
                // this mode.
                buttonSignUp.makeInvisible()
                buttonSignUp.isEnabled = false

                textviewGeneralConditions.hide()

                textviewAccountFooterTitle.text = "Vous n\u2019avez pas de compte\u00a0?"
                textviewAccountFooterAction.text = "Inscrivez-vous"

                signUpAsk.hide()

                viewTransitionLegal.hide()
                mentionText.hide()
                mentionDescription.hide()
                bottomAnchor.hide()

                // Runs after the mode-specific views are set but before any prefill. This order
                // lets prefillEmail hide the footer and social buttons that this call shows.
                updateViewsVisibility()

                // The clear-text icon is set before the prefill checks, and prefillEmail switches
                // it off again.
                tilEmail.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT

                // An email from AuthenticationParameters is applied first. The user-info email,
                // when present and allowed, is written afterwards and so takes precedence.
                if (parameters is Parameters.AuthenticationParameters) {
                    prefillEmail(parameters.email)
                }
                val userInfoService = authenticationViewModel.userInfoService
                if (userInfoService.getUserInfo().email != null && userInfoService.getUserInfo().canPrefillEmail()) {
                    prefillEmail(authenticationViewModel.userInfoService.getUserInfo().email)
                }

                buttonSigninGoogle.setOnClickListener(
                    SocialSignInClickListener2(this)
                )

                buttonSigninApple.setOnClickListener(
                    SocialSignInClickListener(this)
                )

                // Both watchers pick the button to enable by checking whether the login button is
                // visible, so they depend on the visibility set above in this branch.
                addTextWatchers()

                buttonResetPassword.setOnClickListener(
                    LinkClickListener(this)
                )

                textviewAccountFooterAction.setOnClickListener(
                    DelegatingClickListener(this, 0)
                )

                buttonLogin.setOnClickListener(
                    LoginClickListener(this)
                )
            }
            ChangePasswordState.SIGN_UP -> {
                analyticsSource = SignUpSource

                updateToolbarTitle("Cr\u00e9er un compte")

                // Update title
                val titleText = SpannableString("Pour profiter pleinement de l\u2019application sur tous vos supports, cr\u00e9ez un compte.")
                // "créez un compte" is 15 characters long, so the bold span ends at the last
                // letter before the final period.
                val loginTextIndex = titleText.indexOf("cr\u00e9ez un compte")
                if (loginTextIndex != -1) {
                    titleText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        loginTextIndex,
                        loginTextIndex + "cr\u00e9ez un compte".length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                title.text = titleText

                buttonResetPassword.hide()

                // The login button is taken out of view and disabled, and its top margin is
                // zeroed, which removes the 24 dp the login branch gives it.
                buttonLogin.makeInvisible()
                var layoutParams = (buttonLogin.layoutParams as ViewGroup.MarginLayoutParams)
                layoutParams.topMargin = DisplayUtils.dpToPx(0)
                buttonLogin.layoutParams = layoutParams
                buttonLogin.isEnabled = false
                buttonSignUp.show()
                buttonSignUp.isEnabled = tietEmail.text?.isEmpty() != true ||
                    tietPassword.text?.isEmpty() != true

                textviewGeneralConditions.show()

                textviewAccountFooterTitle.text = "Vous avez d\u00e9j\u00e0 un compte\u00a0?"
                textviewAccountFooterAction.text = "Connectez-vous"

                signUpAsk.show()

                viewTransitionLegal.show()
                mentionText.show()
                mentionDescription.show()
                bottomAnchor.show()

                updateViewsVisibility()

                // The Compose content is a SignupViewContent built with this fragment and invoked.
                signUpAsk.setContent {
                    SignupViewContent(this@AuthenticationFragment)()
                }

                buttonSigninGoogle.setOnClickListener(
                    DispatchingClickListener(this, 0)
                )

                buttonSigninApple.setOnClickListener(
                    SocialSignInClickListener(this)
                )

                addTextWatchers()

                textviewAccountFooterAction.setOnClickListener(
                    SignUpFooterClickListener(this, 0)
                )

                buttonSignUp.setOnClickListener(
                    SignUpClickListener(this, 0)
                )
            }
            ChangePasswordState.LOGIN_GOOGLE_SIGN_IN, ChangePasswordState.SIGN_UP_GOOGLE_SIGN_IN -> {
                // The flow only starts when the parameters are GoogleParameters with a non-null
                // intent. Otherwise this status leaves the screen as it was.
                googleParameters?.intent?.let { intentParamater ->
                    showLoadingState()

                    authenticationViewModel.handleGoogleSignIn(
                        intentParamater,
                        if (viewState?.status == ChangePasswordState.LOGIN_GOOGLE_SIGN_IN) {
                            LoginMode.LOGIN
                        } else {
                            LoginMode.SIGN_UP
                        }
                    )
                }
            }
            ChangePasswordState.AUTHENTICATION_LOADING -> {
                showLoadingState()
            }
            // Hides every form control and the progress views, then shows only the success
            // illustration and text.
            ChangePasswordState.AUTHENTICATION_SUCCESS -> {
                hideAllViews()
                progress.hide()
                textviewProgress.hide()
                illustrationSuccess.show()
                textviewSuccess.show()

                // Launched in the view lifecycle scope. If the view is destroyed before the 3000
                // ms pass, the coroutine is cancelled and closeAuthentication is not called.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(3000L)
                    settingsSchemeService.closeAuthentication()
                }
            }
            else -> Unit
        }
    }

    /**
     * The new status and visibility are stored on the cached view state, then the whole state is
     * applied again. With a null view state nothing is stored, and applyViewState takes its else
     * branch.
     */
    fun updateViewState(status: ChangePasswordState, isVisible: Boolean) {
        viewState?.apply {
            this.status = status
            this.isVisible = isVisible
        }

        applyViewState()
    }

    fun addTextWatchers() {
        tietEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Any edit clears the error shown on the email layout.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Reset layout status
                tilEmail.error = null
                tilEmail.isErrorEnabled = false

                // The button is enabled only when both fields are non-empty. For example, "a" in
                // email with an empty password leaves it disabled.
                if (buttonLogin.isVisible) {
                    buttonLogin.isEnabled = text?.isNotEmpty() == true &&
                        tietPassword.text?.isNotEmpty() == true
                } else {
                    buttonSignUp.isEnabled = text?.isNotEmpty() == true &&
                        tietPassword.text?.isNotEmpty() == true
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        tietPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Mirrors the email watcher: it clears the password error and requires the email to be
            // non-empty as well.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Reset layout status
                tilPassword.error = null
                tilPassword.isErrorEnabled = false

                if (buttonLogin.isVisible) {
                    buttonLogin.isEnabled = text?.isNotEmpty() == true &&
                        tietEmail.text?.isNotEmpty() == true
                } else {
                    buttonSignUp.isEnabled = text?.isNotEmpty() == true &&
                        tietEmail.text?.isNotEmpty() == true
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    /**
     * The previous dialog is dismissed first, so only the newest one is tracked. Title and message
     * come from the DialogData.
     */
    fun showErrorDialog(dialogData: DialogData) {
        errorDialog?.dismiss()
        errorDialog = DialogFactory.createDialog(
            requireContext(),
            dialogData.title(),
            dialogData.message()
        )
        errorDialog?.show()
    }

    /**
     * Locks the email field with the given text and removes its clear icon. It also hides the
     * account footer and both social buttons, so those controls stay hidden even though
     * updateViewsVisibility showed them.
     */
    fun prefillEmail(email: String?) {
        tietEmail.isEnabled = false
        tilEmail.endIconMode = TextInputLayout.END_ICON_NONE
        tietEmail.setText(
            email,
            TextView.BufferType.EDITABLE
        )

        // Hide account footer and social buttons
        textviewAccountFooterLayout.hide()
        buttonSigninGoogle.hide()
        buttonSigninApple.hide()
    }
    // endregion

    // region Lifecycle
    override fun onAttach(context: Context) {
        // Dagger builds the graph from the settings base component and a module holding this
        // fragment. This fills every @Inject field before onCreateView and onViewCreated use them.
        super.onAttach(context)

        DaggerAuthenticationComponent
            .builder()
            .baseComponent(SettingsComponentProvider.getComponent(this))
            .authenticationFragmentModule(AuthenticationFragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Declares that this fragment contributes no options menu.
        setHasOptionsMenu(false)

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_authentication, container, false)
    }

    override fun onDestroy() {
        // The view model is released before the superclass runs its own teardown.
        authenticationViewModel.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // An open error dialog is dismissed whenever the fragment pauses.
        errorDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every start of the fragment, so this block can run more than once per
        // instance.
        arguments?.let { bundle ->

            val navigationInfo = if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(bundle, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
            }
            // The mapped source is stored only when mapToSource returns non-null.
            navigationInfo?.let { info ->
                settingsConfiguration.mapToSource(info)?.let { source ->
                    setSource(source)
                }

                // The stored navigation info is replaced by one that keeps only the deeplink info
                // passed through stripOpeningMode, with the other two fields null. Later starts
                // read this reduced value instead of the value first received.
                arguments?.apply {
                    putParcelable(
                        "lmd_navigation_controller_arg_navigation_info",
                        NavigationInfo(
                            info.deeplinkInfo?.let { it.stripOpeningMode() },
                            null,
                            null
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first, because every lateinit view is read below.
        bindViews(view)

        // The configured HTML is parsed and copied into a mutable builder so that its spans can be
        // swapped.
        val sendRequest = HtmlCompat.fromHtml(settingsStringConfiguration.legalMentionsHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannable = SpannableStringBuilder(sendRequest)
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Each URLSpan is replaced by a LinkSpan with the same start, end and flags, carrying the
        // url. Taps are then handled with this fragment instead of by URLSpan. getSpans returns an
        // array snapshot, so removing spans inside the loop does not disturb the iteration.
        spans.forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            val url = span.url

            spannable.removeSpan(span)
            spannable.setSpan(LinkSpanClickListener(this, url), start, end, flags)
        }

        // A null typeface makes the view use the default typeface.
        mentionDescription.typeface = null
        mentionDescription.text = spannable
        // Clickable spans only receive taps when the view has LinkMovementMethod.
        mentionDescription.movementMethod = LinkMovementMethod.getInstance()

        // The whole bottom anchor gets a click listener, and the span set below covers only the
        // form name.
        bottomAnchor.setOnClickListener(ScrollToTopClickListener(this))

        val endText = SpannableString("Retour au formulaire de " + "Cr\u00e9ation de compte")
        // The phrase is always found, because the text is built from it, so no -1 check is needed
        // here or for the terms text.
        val endIndex = endText.indexOf("Cr\u00e9ation de compte")
        endText.setSpan(
            ReturnToFormSpan(this),
            endIndex,
            endIndex + "Cr\u00e9ation de compte".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bottomAnchor.text = endText
        bottomAnchor.movementMethod = LinkMovementMethod.getInstance()

        val termsText = SpannableString("En cr\u00e9ant un compte, vous confirmez que vous acceptez les mentions l\u00e9gales.")
        val termsIndex = termsText.indexOf("mentions l\u00e9gales")
        // LegalMentionsSpan, built with this fragment, covers only "mentions légales".
        termsText.setSpan(
            LegalMentionsSpan(this),
            termsIndex,
            termsIndex + "mentions l\u00e9gales".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textviewGeneralConditions.text = termsText
        textviewGeneralConditions.movementMethod = LinkMovementMethod.getInstance()

        // Set static labels
        title.text = "Pour profiter pleinement de l\u2019application sur tous vos supports, connectez-vous."
        tilEmail.hint = "E-mail"
        tilPassword.hint = "Mot de passe"
        buttonResetPassword.text = "Mot de passe oubli\u00e9\u00a0?"
        buttonLogin.text = "Se connecter"
        buttonSignUp.text = "Cr\u00e9er un compte"
        textviewAccountFooterTitle.text = "Vous n\u2019avez pas de compte\u00a0?"
        textviewAccountFooterAction.text = "Cr\u00e9er un compte"
        textviewProgress.text = "Connexion en cours\u2026"
        textviewSuccess.text = "Succ\u00e8s de l\u2019authentification"
        viewTransitionText.text = "Ou"
        mentionText.text = "Mentions l\u00e9gales :"

        // Applies the configured text style to the title, both input fields and the text views
        // listed.
        SettingsViewStyler.applyTextViewStyle(
            settingsConfiguration,
            requireContext(),
            title,
            tietEmail,
            tietPassword,
            buttonResetPassword,
            textviewGeneralConditions,
            textviewAccountFooterTitle,
            textviewAccountFooterAction,
            textviewProgress,
            textviewSuccess
        )
        SettingsViewStyler.applyScreenWidth(settingsConfiguration, container, textviewAccountFooterLayout)

        // A display event is set only for the LOGIN and SIGN_UP statuses. Other statuses leave the
        // view model's display event unchanged.
        if (viewState?.status == ChangePasswordState.LOGIN) {
            authenticationViewModel.displayEvent = LoginDisplayEvent()
        }
        if (viewState?.status == ChangePasswordState.SIGN_UP) {
            authenticationViewModel.displayEvent = SignupDisplayEvent()
        }

        // The observer is tied to the view lifecycle, so it stops receiving updates when the view
        // is destroyed, even while the fragment lives on.
        authenticationViewModel.authStateLiveData.observe(
            viewLifecycleOwner,
            AuthStateObserver(this)
        )

        // Applied last, after the views are bound, texts and spans are set and the observer is
        // registered.
        applyViewState()
    }
    // endregion

    // region View helpers
    private fun bindViews(view: View) {
        // Each lookup takes its view type from the field it is assigned to.
        container = view.findViewById(R.id.container_authentication)
        toolbar = view.findViewById(R.id.toolbar_authentication)
        title = view.findViewById(R.id.title_authentication)
        illustration = view.findViewById(R.id.illustration_authentication)
        tilEmail = view.findViewById(R.id.til_email_authentication)
        tietEmail = view.findViewById(R.id.tiet_email_authentication)
        tilPassword = view.findViewById(R.id.til_password_authentication)
        tietPassword = view.findViewById(R.id.tiet_password_authentication)
        buttonResetPassword = view.findViewById(R.id.button_reset_password_authentication)
        buttonLogin = view.findViewById(R.id.button_login_authentication)
        buttonSignUp = view.findViewById(R.id.button_signup_authentication)
        buttonSigninGoogle = view.findViewById(R.id.button_signin_google_authentication)
        buttonSigninApple = view.findViewById(R.id.button_signin_apple_authentication)
        textviewGeneralConditions = view.findViewById(R.id.textview_general_conditions_authentication)
        textviewAccountFooterLayout = view.findViewById(R.id.footer_authentication_layout)
        textviewAccountFooterTitle = view.findViewById(R.id.textview_account_footer_title_authentication)
        textviewAccountFooterAction = view.findViewById(R.id.textview_account_footer_action_authentication)

        // Views
        viewTransitionStart = view.findViewById(R.id.view_transition_start)
        viewTransitionText = view.findViewById(R.id.view_transition_text)
        viewTransitionEnd = view.findViewById(R.id.view_transition_end)
        signUpAsk = view.findViewById(R.id.sign_up_ask)
        progress = view.findViewById(R.id.progress_authentication)
        textviewProgress = view.findViewById(R.id.textview_progress_authentication)
        illustrationSuccess = view.findViewById(R.id.illustration_success_authentication)
        textviewSuccess = view.findViewById(R.id.textview_success_authentication)
        scrollView = view.findViewById(R.id.main_scroll_view)

        viewTransitionLegal = view.findViewById(R.id.view_transition_legal)
        mentionText = view.findViewById(R.id.mention_text)
        mentionDescription = view.findViewById(R.id.mention_description)
        bottomAnchor = view.findViewById(R.id.bottom_anchor)
    }

    /**
     * Hides every form control and separator but leaves the progress and success views alone. Each
     * caller sets those views itself.
     */
    fun hideAllViews() {
        toolbar.hide()
        title.hide()
        illustration.hide()
        tilEmail.hide()
        tilPassword.hide()
        buttonResetPassword.hide()
        buttonLogin.hide()
        buttonSignUp.hide()
        buttonSigninGoogle.hide()
        buttonSigninApple.hide()
        textviewGeneralConditions.hide()
        textviewAccountFooterLayout.hide()
        signUpAsk.hide()
        viewTransitionStart.hide()
        viewTransitionText.hide()
        viewTransitionEnd.hide()
        viewTransitionLegal.hide()
        mentionText.hide()
        mentionDescription.hide()
        bottomAnchor.hide()
    }

    /**
     * Used for the loading status and when the Google sign-in flow starts: the form is hidden,
     * progress is shown and the success views are hidden.
     */
    fun showLoadingState() {
        hideAllViews()
        progress.show()
        textviewProgress.show()
        illustrationSuccess.hide()
        textviewSuccess.hide()
    }

    /**
     * Shows the parts shared by both modes and hides the progress and success views. The reset
     * link, submit buttons, terms text and legal block are left for the mode branch to set.
     */
    fun updateViewsVisibility() {
        toolbar.show()
        title.show()
        illustration.show()
        tilEmail.show()
        tilPassword.show()
        buttonSigninGoogle.show()
        // The Apple button appears only when the configuration gives an Apple sign-in web URL.
        if (authenticationViewModel.userModuleConfiguration.appleSigninWebUrl == null) {
            buttonSigninApple.hide()
        } else {
            buttonSigninApple.show()
        }
        viewTransitionStart.show()
        viewTransitionText.show()
        viewTransitionEnd.show()
        textviewAccountFooterLayout.show()
        progress.hide()
        textviewProgress.hide()
        illustrationSuccess.hide()
        textviewSuccess.hide()
    }

    fun updateToolbarTitle(toolbarTitle: String) {
        // Only a host that is an AppCompatActivity gets the toolbar as its support action bar,
        // with up navigation and the title. For any other host these steps are skipped, but the
        // menu clear and styling still run.
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(toolbar)
        appCompatActivity?.supportActionBar?.setDisplayShowHomeEnabled(true)
        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity?.supportActionBar?.title = toolbarTitle

        // Clears any items already on the toolbar menu before the style is applied.
        toolbar.menu.clear()

        SettingsViewStyler.applyToolbarStyle(settingsConfiguration, this, toolbar)
    }
    // endregion

    // region Companion
    companion object {
        const val DEFAULT_INDEX = 0
    }
    // endregion
}
