/*
 * Settings screen that lists legal and privacy entries. In onAttach it pulls its configuration and
 * URI handler from the settings component. In onViewCreated it binds the toolbar and five text
 * rows, labels them, and gives each row a click listener that holds this fragment. openUri is the
 * shared path for opening a page: it hands the URI to the scheme service and shows a short toast
 * if that reports failure. Injection happens in onAttach and views bind in onViewCreated, so
 * openUri and any view access depend on those callbacks having run, or the lateinit properties are
 * read uninitialized.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.settings.features.settings.ViewState
import javax.inject.Inject
import androidx.core.os.BundleCompat
import dagger.internal.Preconditions as ComponentChecks
import fr.torralio.settings.features.analytics.SettingsSource
import unnamed.SettingsConfiguration as AppConfiguration
import unnamed.SettingsComponentProvider as ComponentBuilderFactory

class ConditionsFragment : Fragment(), AnalyticsSourceProvider {

    companion object {
        private const val ZERO = 0
    }

    // region injection
    @Inject
    lateinit var settingsConfiguration: AppConfiguration

    @Inject
    lateinit var settingsSchemeService: SettingsSchemeService
    // endregion

    // region views
    private lateinit var toolbar: MaterialToolbar
    private lateinit var personalDataTextView: TextView
    private lateinit var legalMentionsTextView: TextView
    private lateinit var licencesTextView: TextView
    private lateinit var termsTextView: TextView
    private lateinit var cookiesTextView: TextView
    // endregion

    override val analyticsSource: AnalyticsSource = SettingsSource

    // region listeners
    fun openUri(uri: Uri?) {
        // requireActivity throws if the fragment is not attached. The scheme service receives a
        // null second argument and returns whether the page opened.
        val openPageSuccess = settingsSchemeService.handleUri(requireActivity(), null, uri)

        // A false return is the only failure signal, and the user sees nothing but a short toast.
        if (!openPageSuccess) {
            Toast.makeText(
                activity,
                "Impossible d’ouvrir la page",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    // endregion

    // region lifecycle
    override fun onAttach(context: Context) {
        // The superclass runs first, then the dependencies are assigned, so they are in place
        // before onCreateView and onViewCreated run.
        super.onAttach(context)

        val componentBuilder = object { var settingsComponentProvider: SettingsComponentImpl? = null }
        // The component is looked up from this fragment. Each dependency passes the Dagger null
        // check, which throws on null, before it is stored in its lateinit field.
        val componentProvider = ComponentBuilderFactory.getComponent(this)
        componentBuilder.settingsComponentProvider = componentProvider
        val configuration = componentProvider.settingsConfiguration()
        ComponentChecks.checkNotNull(configuration)
        settingsConfiguration = configuration
        val schemeService = componentProvider.settingsSchemeService()
        ComponentChecks.checkNotNull(schemeService)
        settingsSchemeService = schemeService
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment adds no options-menu items; together with the menu clear below, the toolbar
        // shows no menu entries.
        setHasOptionsMenu(false)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_conditions, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar_conditions)
        personalDataTextView = view.findViewById(R.id.text_view_personal_data)
        legalMentionsTextView = view.findViewById(R.id.text_view_legal_mentions)
        licencesTextView = view.findViewById(R.id.text_view_licenses)
        termsTextView = view.findViewById(R.id.text_view_terms_and_conditions)
        cookiesTextView = view.findViewById(R.id.text_view_cookies)

        // Labels are set in code, so they replace any text the layout declares.
        personalDataTextView.text = "Confidentialité"
        legalMentionsTextView.text = "Mentions légales"
        licencesTextView.text = "Licences Open Source"
        termsTextView.text = "Conditions générales de vente"
        cookiesTextView.text = "Paramétrer les cookies"
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.title = "Conditions et confidentialité"
        // The menu is emptied before styling, so the styler works on a toolbar that is already
        // installed as the action bar and has no items.
        toolbar.menu.clear()
        SettingsScreenStyler.applyToolbarStyle(
            settingsConfiguration = settingsConfiguration,
            fragment = this,
            toolbar = toolbar
        )

        // Every listener receives this fragment. The legal mentions, terms and cookie listeners
        // also receive 0.
        personalDataTextView.setOnClickListener(UriOpenClickListener(this))
        legalMentionsTextView.setOnClickListener(LegalMentionsClickListener(this, 0))
        licencesTextView.setOnClickListener(SettingsPageClickListener(this))
        termsTextView.setOnClickListener(TermsClickListener(this, 0))

        // When the consent module is inactive, the cookie row is hidden with GONE and gets no
        // listener.
        if (settingsConfiguration.isCmpActive()) {
            cookiesTextView.setOnClickListener(CookiesClickListener(this, 0))
        } else {
            cookiesTextView.visibility = View.GONE
        }


        arguments?.let { arguments ->
            val viewState: ViewState? = if (AndroidVersions.isApi33OrLater()) {
                // On API 33 and later, the typed BundleCompat lookup returns the state only if it
                // is a ViewState.
                BundleCompat.getParcelable(arguments, "view_state", ViewState::class.java)
            } else {
                // Older versions use the deprecated untyped getter, and the safe cast turns a
                // value of any other type into null.
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("view_state") as? ViewState
            }
        }
    }
    // endregion
}
