/*
 * Shows the last step of a Google sign-up. It pre-fills email, first name and last name from the
 * account the view model returns, lets the user tick opt-ins and submit, then switches to a
 * progress screen and a success screen that closes itself after three seconds. onAttach injects
 * the view model and services, and onViewCreated binds the views, builds the link spans and
 * observes the view model. onStart records the analytics source taken from the navigation
 * arguments. Every screen change goes through setState, which writes the status into the viewState
 * read from the arguments and calls renderState to show or hide views.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.GoogleSignUpFinalizationSource
import fr.torralio.settings.features.googlesignin.di.GoogleSignInFragmentModule
import fr.torralio.settings.features.settings.ViewState
import javax.inject.Inject
import unnamed.UserSsoViewModel as GoogleSignInViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements both analytics source interfaces: source holds the mutable source mapped from
 * navigation, while analyticsSource is fixed.
 */
class GoogleSignInFragment : Fragment(), AnalyticsSourceProvider, AnalyticsSourceHolder {
    private lateinit var toolbar: MaterialToolbar
    private lateinit var container: View
    private lateinit var tilEmail: TextInputLayout
    lateinit var tietEmail: TextInputEditText
    private lateinit var tilFirstname: TextInputLayout
    private lateinit var tietFirstname: TextInputEditText
    private lateinit var tilName: TextInputLayout
    private lateinit var tietName: TextInputEditText
    private lateinit var buttonCreateAccountGoogleSignin: Button
    private lateinit var textviewGeneralConditions: MaterialTextView
    private lateinit var progress: ContentLoadingProgressBar
    private lateinit var textviewProgress: MaterialTextView
    private lateinit var illustrationSuccess: AppCompatImageView
    private lateinit var textviewSuccess: MaterialTextView
    private lateinit var signUpAsk: ComposeView
    /**
     * Used by ScrollToTopSpan and the bottom anchor's listener, which both scroll it through
     * scrollToView.
     */
    lateinit var mainScrollView: NestedScrollView
    private lateinit var viewTransitionLegal: View
    private lateinit var mentionText: MaterialTextView
    lateinit var mentionDescription: MaterialTextView
    private lateinit var bottomAnchor: MaterialTextView


    /**
     * When true, every status the view model emits is rendered as loading. It takes precedence
     * over pendingSuccessState.
     */
    private var pendingLoadingState = false
    /**
     * When true, an incoming LOADING status is rendered as SUCCESS; other statuses pass through
     * unchanged.
     */
    private var pendingSuccessState = false
    /**
     * Set by ScrollToTopSpan and consumed by the bottom anchor's click listener, so that a tap on
     * the return link is not followed by a scroll down to the anchor.
     */
    private var returnLinkClicked = false
    /**
     * Read from the "view_state" argument at the end of onViewCreated. While it is null, setState
     * has nothing to write into and renderState draws nothing.
     */
    private var viewState: ViewState? = null

    private var dialog: AlertDialog? = null

    /**
     * Filled by the Dagger component in onAttach, so it is ready before onViewCreated observes it.
     */
    @Inject
    internal lateinit var viewModel: GoogleSignInViewModel

    @Inject
    lateinit var settingsConfiguration: SettingsConfiguration

    @Inject
    lateinit var settingsStringConfiguration: SettingsStringConfiguration

    @Inject
    lateinit var settingsSchemeService: SettingsSchemeService

    @Inject
    lateinit var userSettingsService: UserSettingsService

    /**
     * Maps the current status to visible views. A null viewState, or any status other than the
     * three sign-up ones, leaves the views as they are.
     */
    private fun renderState() {
        when (viewState?.status) {
            ChangePasswordState.GOOGLE_SIGN_UP -> {
                toolbar.show()
                tilEmail.show()
                tietFirstname.show()
                tilFirstname.show()
                tilName.show()
                signUpAsk.show()
                buttonCreateAccountGoogleSignin.show()
                textviewGeneralConditions.show()
                viewTransitionLegal.show()
                mentionText.show()
                mentionDescription.show()
                bottomAnchor.show()


                // The View extensions, not ContentLoadingProgressBar's own show/hide
                (progress as View).hide()
                textviewProgress.hide()

                illustrationSuccess.hide()
                textviewSuccess.hide()

                // General conditions
                val spannableString = SpannableString(textviewGeneralConditions.text.toString())
                val wordToSpan: Spannable = spannableString

                // Rebuilding the text from toString drops the MentionClickableSpan set in
                // onViewCreated, so after this branch runs the link opens through UiUtils.openUrl
                // instead of settingsSchemeService. The span runs from "mentions" to length - 1,
                // so the final period stays unlinked.
                spannableString.setSpan(
                    MentionLinkSpan(this),
                    spannableString.toString().indexOf("mentions"), wordToSpan.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                textviewGeneralConditions.text = spannableString
                textviewGeneralConditions.movementMethod = LinkMovementMethod.getInstance()


                // Fill the fields

                val account = viewModel.getAccount(requireContext())

                // An absent account, or a missing email, given name or family name, leaves that
                // field empty rather than null.
                tietEmail.setText(
                    account?.email ?: "",
                    TextView.BufferType.EDITABLE
                )
                tietFirstname.setText(
                    account?.givenName ?: "",
                    TextView.BufferType.EDITABLE
                )
                tietName.setText(
                    account?.familyName ?: "",
                    TextView.BufferType.EDITABLE
                )

                // Each watcher clears its layout's error on the next edit of its field, so a shown
                // error message goes away as soon as the user types.
                tietEmail.addTextChangedListener(EmailErrorClearWatcher(this))
                tietFirstname.addTextChangedListener(FirstnameErrorClearWatcher(this))
                tietName.addTextChangedListener(NameErrorClearWatcher(this))

                // Passes the current, untrimmed texts of the three fields to the view model. The
                // outcome reaches this screen only through the viewState observer.
                buttonCreateAccountGoogleSignin.setOnClickListener {
                    viewModel.onCreateAccountClicked(
                        tietEmail.text.toString(),
                        tietFirstname.text.toString(),
                        tietName.text.toString()
                    )
                }
            }

            // Loading hides the whole form and leaves only the spinner and its label.
            ChangePasswordState.GOOGLE_SIGN_UP_LOADING -> {
                hideAllViews()
                (progress as View).show()
                textviewProgress.show()

                illustrationSuccess.hide()
                textviewSuccess.hide()
            }
            ChangePasswordState.GOOGLE_SIGN_UP_SUCCESS -> {
                hideAllViews()

                (progress as View).hide()
                textviewProgress.hide()

                illustrationSuccess.show()
                textviewSuccess.show()

                // Runs in the view lifecycle scope, so if the view is destroyed within the 3000 ms
                // delay the coroutine is cancelled and dismiss is not called.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(3000L)
                    dismiss()
                }
            }
            else -> {}
        }
    }

    /**
     * With no back stack entries, finishes the host activity. Otherwise it pops the top entry;
     * when exactly one entry remains, it first pops the entry named "SSOTEST" inclusively.
     */
    private fun dismiss() {
        if (parentFragmentManager.backStackEntryCount == 0) {
            activity?.finish()
            return
        }
        if (parentFragmentManager.backStackEntryCount == 1) {
            parentFragmentManager.popBackStack("SSOTEST", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        parentFragmentManager.popBackStack();
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        return inflater.inflate(
            R.layout.fragment_google_signin,
            viewGroup,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
    }


    /**
     * Runs on every start. After the first start it reads the rewritten argument below, not the
     * original one.
     */
    override fun onStart() {
        super.onStart()

        val navigationInfo = arguments?.let {
            // From API 33 the typed BundleCompat lookup is used. Older versions use the untyped
            // getter with a safe cast, which yields null for any other Parcelable type.
            if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(
                    it,
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
            }
        }

        if (navigationInfo != null) {
            // A null mapping leaves the current source unchanged.
            settingsConfiguration.mapToSource(navigationInfo)?.let {
                setSource(it)
            }
            // Removing opening mode from deeplinks after mapping it with settingsConfiguration.mapToSource
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(
                    deeplinkInfo = navigationInfo.deeplinkInfo?.stripOpeningMode(),
                    source = null,
                    launchFlags = null
                )
            )
        }
    }

    /**
     * Hides every form view that the GOOGLE_SIGN_UP branch shows. Each caller handles the progress
     * and success views itself.
     */
    private fun hideAllViews() {
        toolbar.hide()
        tilEmail.hide()
        tietFirstname.hide()
        tilFirstname.hide()
        tilName.hide()
        signUpAsk.hide()
        buttonCreateAccountGoogleSignin.hide()
        textviewGeneralConditions.hide()
        viewTransitionLegal.hide()
        mentionText.hide()
        mentionDescription.hide()
        bottomAnchor.hide()
    }

    /**
     * Binds all views before anything reads them, because the observer, the spans and renderState
     * at the end all rely on these lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar_google_signin)
        signUpAsk = view.findViewById(R.id.sign_up_ask)
        container = view.findViewById(R.id.text_size_containter)
        tilEmail = view.findViewById(R.id.til_email_google_signin)
        tietEmail = view.findViewById(R.id.tiet_email_google_signin)
        tilFirstname = view.findViewById(R.id.til_firstname_google_signin)
        tietFirstname = view.findViewById(R.id.tiet_firstname_google_signin)
        tilName = view.findViewById(R.id.til_name_google_signin)
        tietName = view.findViewById(R.id.tiet_name_google_signin)
        buttonCreateAccountGoogleSignin = view.findViewById(R.id.button_create_account_google_signin)
        textviewGeneralConditions =
            view.findViewById(R.id.textview_general_conditions_authentication)
        progress = view.findViewById(R.id.progress_google_signin)
        textviewProgress = view.findViewById(R.id.textview_progress_google_signin)
        illustrationSuccess = view.findViewById(R.id.illustration_success_google_signin)
        textviewSuccess = view.findViewById(R.id.textview_success_google_signin)
        mainScrollView = view.findViewById(R.id.main_scroll_view)
        viewTransitionLegal = view.findViewById(R.id.view_transition_legal)
        mentionDescription = view.findViewById(R.id.mention_description)
        mentionText = view.findViewById(R.id.mention_text)
        bottomAnchor = view.findViewById(R.id.bottom_anchor)

        // Legal mentions
        val spanned = HtmlCompat.fromHtml(
            settingsStringConfiguration.legalMentionsHtml(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Copied into a builder because the spans are swapped in place.
        val strBuilder = SpannableStringBuilder(spanned)
        val spans = strBuilder.getSpans(
            0,
            strBuilder.length,
            URLSpan::class.java
        ) // search for all URLSpan in the text
        // Each URLSpan is replaced by a SettingsLinkSpan over the same start, end and flags, so
        // link taps go through this fragment. Removing the old span first leaves one link per
        // range.
        spans.forEach {
            val start = strBuilder.getSpanStart(it)
            val end = strBuilder.getSpanEnd(it)
            val flags = strBuilder.getSpanFlags(it)
            val newSpan = SettingsLinkSpan(
                fragment = this,
                url = it.url
            )
            strBuilder.removeSpan(it)
            strBuilder.setSpan(newSpan, start, end, flags)
        }
        mentionDescription.typeface = settingsConfiguration.settingsFontFamily
        mentionDescription.text = strBuilder
        mentionDescription.movementMethod = LinkMovementMethod.getInstance()
        bottomAnchor.setOnClickListener {
            // When ScrollToTopSpan has just set the flag, this listener resets it and skips its
            // own scroll. This keeps the return link's scroll up from being replaced by a scroll
            // to the anchor.
            if (returnLinkClicked) {
                returnLinkClicked = false
                return@setOnClickListener
            }
            mainScrollView.scrollToView(bottomAnchor)
        }

        // Create return link for "Create account" label
        val spannableString = SpannableString("Retour au formulaire de ${"Création de compte"}")
        // "Retour au formulaire de " is 24 characters long, so linkStart is 24 and the span covers
        // 24 to 42: the 18 characters of the phrase, up to the end of the text.
        val linkStart = spannableString.toString().indexOf("Création de compte")

        spannableString.setSpan(
            ScrollToTopSpan(this),
            linkStart, linkStart + 18,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        bottomAnchor.text = spannableString
        bottomAnchor.movementMethod = LinkMovementMethod.getInstance()

        // CGV
        val spannableString2 = SpannableString("En créant un compte, vous confirmez que vous acceptez les mentions légales.")
        val wordToSpan2: Spannable = spannableString2

        // The span starts at "mentions légales" and ends at length - 1, so the closing period is
        // not part of the link.
        spannableString2.setSpan(
            MentionClickableSpan(this),
            spannableString2.toString().indexOf("mentions légales"), wordToSpan2.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textviewGeneralConditions.text = spannableString2
        textviewGeneralConditions.movementMethod = LinkMovementMethod.getInstance()

        tilEmail.hint = "E-mail"
        tilFirstname.hint = "Prénom"
        tilName.hint = "Nom"
        buttonCreateAccountGoogleSignin.text = "Valider"

        textviewProgress.text = "Connexion en cours…"
        textviewSuccess.text = "Succès de l’authentification"

        mentionText.text = "Mentions légales :"

        // Only the six TextViews listed get the configured styling here.
        SettingsScreenStyler.apply(
            settingsConfiguration = settingsConfiguration,
            context = requireContext(),
            views = arrayOf<TextView>(
                tietEmail,
                tietFirstname,
                tietName,
                textviewGeneralConditions,
                textviewProgress,
                textviewSuccess
            )
        )

        SettingsScreenStyler.applyScreenWidth(settingsConfiguration, container)
        (activity as? AppCompatActivity)?.run {
            // Makes this fragment's toolbar the action bar, with an up arrow and a fixed title.
            // This is skipped when the host is not an AppCompatActivity.
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle("Dernière étape")
        }
        toolbar.menu.clear()
        SettingsScreenStyler.applyToolbarStyle(
            settingsConfiguration = settingsConfiguration,
            fragment = this,
            toolbar = toolbar
        )

        // Each non-null state is rendered through setState, which writes its status back into the
        // fragment's own viewState; null emissions are ignored. LiveData delivers only once the
        // view lifecycle has started, after this method returns, so viewState is already read by
        // then.
        viewModel.viewState.observe(viewLifecycleOwner) {
            it?.let { viewState ->
                if (pendingLoadingState) {
                    setState(ChangePasswordState.GOOGLE_SIGN_UP_LOADING)
                } else if (pendingSuccessState && viewState.status == ChangePasswordState.GOOGLE_SIGN_UP_LOADING) {
                    setState(ChangePasswordState.GOOGLE_SIGN_UP_SUCCESS)
                } else {
                    setState(viewState.status)
                }
            }
        }

        // Night mode is passed as true only when the user setting's class name equals "dark".
        signUpAsk.setContent {
            SignUpAskView(
                fontFamily = settingsConfiguration.settingsFontFamily,
                timesAndFutureOffersText = "Je souhaite recevoir les actualités, les nouveautés et les offres de <i>Le Quotidien Exemple</i>.",
                partnersText = "Je souhaite recevoir les offres des partenaires de <i>Le Quotidien Exemple</i>.",
                isNightMode = userSettingsService.getNightModeToClassName() == "dark",
                onCheckChanged = { settingsService, sign, isSelected ->
                    if (sign == ConstantsService.SIGN_CARACTER) {
                        // Only the sign tells which checkbox changed. Any sign other than
                        // SIGN_CARACTER is treated as the partners box.
                        viewModel.setTimesOptInChecked(isSelected)
                    } else {
                        viewModel.setPartnersOptInChecked(isSelected)
                    }

                },
                onHtmlLinkClicked = { flag ->
                    when (flag) {
                        // Flag 1 opens the legal notice when a URI is configured; all other flags
                        // are ignored.
                        1 -> {
                            settingsConfiguration.getLegalNoticeUri()?.toString()?.let {
                                UiUtils.openUrl(
                                    requireActivity(),
                                    it,
                                    AnalyticsSources.MENTIONS_LEGALES_UNDERLINED
                                )
                            }
                        }
                    }
                },
            )
        }

        // A missing or differently typed "view_state" argument leaves viewState null, and then the
        // renderState call below draws nothing.
        viewState = arguments?.let {
            if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(
                    it,
                    "view_state",
                    ViewState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("view_state") as? ViewState
            }
        }
        renderState()
    }

    /**
     * Underlined link used in the conditions text that renderState rebuilds. It opens the legal
     * notice URL through UiUtils.openUrl and does nothing when no URI is configured.
     */
    inner class MentionLinkSpan(
        private val fragment: GoogleSignInFragment
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }

        override fun onClick(widget: View) {
            settingsConfiguration.getLegalNoticeUri()?.toString()?.let {
                UiUtils.openUrl(
                    fragment.requireActivity(),
                    it,
                    AnalyticsSources.MENTIONS_LEGALES_UNDERLINED
                )
            }
        }
    }

    /**
     * Not underlined. It sets returnLinkClicked before scrolling, so the bottom anchor's own click
     * listener ignores the same tap.
     */
    inner class ScrollToTopSpan(
        private val fragment: GoogleSignInFragment
    ) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            returnLinkClicked = true
            mainScrollView.scrollToView(textviewGeneralConditions)
        }
    }

    /**
     * Used for the conditions text set in onViewCreated. Unlike MentionLinkSpan, it opens the URI
     * through settingsSchemeService and reports the fragment's fixed analyticsSource.
     */
    inner class MentionClickableSpan(
        private val fragment: GoogleSignInFragment
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }

        override fun onClick(widget: View) {
            // The legal mentions ("component_settings_google_signin_legal_mentions") open as the configured page.
            settingsConfiguration.getLegalNoticeUri()?.let {
                settingsSchemeService.openUri(fragment.requireActivity(), fragment.analyticsSource, it)
            }
        }
    }

    /**
     * The three watchers differ only in which layout they clear; they ignore the edited text
     * itself.
     */
    inner class EmailErrorClearWatcher(
        private val fragment: GoogleSignInFragment
    ) : NoOpTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            fragment.tilEmail.clearError()
        }
    }

    inner class FirstnameErrorClearWatcher(
        private val fragment: GoogleSignInFragment
    ) : NoOpTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            fragment.tilFirstname.clearError()
        }
    }

    inner class NameErrorClearWatcher(
        private val fragment: GoogleSignInFragment
    ) : NoOpTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            fragment.tilName.clearError()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerGoogleSignInComponent
            .builder()
            .components(SettingsComponentProvider.getComponent(this))
            .googleSignInFragmentModule(GoogleSignInFragmentModule(this))
            .build()
            .injectGoogleSignInFragment(this)
    }


    /**
     * Also turns error mode off, not just the message.
     */
    private fun TextInputLayout.clearError() {
        error = null
        isErrorEnabled = false
    }

    /**
     * Also marks the state as expanded. With a null viewState only the redraw happens, and it
     * shows nothing.
     */
    internal fun setState(state: ChangePasswordState) {
        viewState?.status = state
        viewState?.isExpanded = true
        renderState()
    }


    /**
     * Keeps the first source ever set; later calls to setSource do not overwrite it.
     */
    private var initialAnalyticsSource: AnalyticsSource? = null
    private var currentSource: AnalyticsSource? = null

    /**
     * Assigning null is ignored, so once a source is set it can only be replaced, never cleared.
     */
    override var source: AnalyticsSource?
        get() = currentSource
        set(value) { value?.let { setSource(it) } }

    /**
     * Renamed on the JVM because the source property's setter already compiles to setSource with
     * the same parameter type.
     */
    @JvmName("applySource") fun setSource(analyticsSource: AnalyticsSource) {
        if (initialAnalyticsSource == null) {
            initialAnalyticsSource = analyticsSource
        }
        currentSource = analyticsSource
    }

    /**
     * Always returns the same sign-up finalization source, whatever source was mapped from the
     * arguments.
     */
    override val analyticsSource: AnalyticsSource get() {
        return GoogleSignUpFinalizationSource
    }

    /**
     * Adds up top offsets along the parent chain until it reaches this scroll view, then scrolls
     * 10 dp above the result, never below 0. For example, a view at top 40 inside a child at top
     * 1200 gives 1240; if dpToPx(10) is 30, the target is 1210.
     */
    fun NestedScrollView.scrollToView(view: MaterialTextView) {
        // Sum the top offsets of the view and its ancestors up to this scroll view
        var top = view.top
        var parent = view.parent
        while (parent != null && parent != this) {
            if (parent is View) {
                top += parent.top
            }
            parent = parent.parent
        }
        smoothScrollTo(0, (top - DensityUtils.dpToPx(10)).coerceAtLeast(0))
    }

}
