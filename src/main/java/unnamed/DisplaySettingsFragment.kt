/*
 * Hosts the display-settings screen, where the user keeps the device theme or forces light or dark
 * mode. Dagger injection in onAttach fills the configuration, string, night-mode and view-model
 * fields before any view exists. onViewCreated then binds the views, sets fixed French texts,
 * configures and styles the toolbar, observes the night-mode preferences LiveData and wires the
 * three option rows. On each start, the navigation info in the arguments is first mapped to an
 * analytics source and then rewritten in place. onDestroy releases the view model.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.SettingsThemeSource
import fr.torralio.settings.features.display.di.DisplaySettingsFragmentModule
import javax.inject.Inject
import unnamed.SettingsConfiguration as AppConfiguration
import unnamed.DisplaySettingsViewModel2 as DisplaySettingsViewModel
import unnamed.FragmentClickListener3 as SystemModeClickListener
import unnamed.OnClickFragmentListener as LightModeClickListener
import unnamed.DarkThemeClickListener as DarkModeClickListener

class DisplaySettingsFragment : Fragment(), AnalyticsSourceProvider, AnalyticsSourceHolder {

    /**
     * Injected fields are filled in onAttach, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var settingsConfiguration: AppConfiguration

    @Inject
    lateinit var settingsStringConfiguration: SettingsStringConfiguration

    @Inject
    lateinit var settingsAnalyticsHelper: NightModeSettings

    @Inject
    lateinit var viewModel: DisplaySettingsViewModel

    /**
     * Set only by assignAnalyticSource and stays null when the arguments hold no NavigationInfo or
     * the mapping returns null, while analyticsSource is always SettingsThemeSource.
     */
    override var source: AnalyticsSource? = null

    override val analyticsSource: AnalyticsSource
        get() = SettingsThemeSource

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs after super.onAttach and before onCreateView, so every @Inject field is ready once
        // the view is built; the component gets its parent from SettingsComponentProvider and a
        // module holding this fragment.
        DaggerDisplaySettingsComponent.builder()
            .componentBuilderFactory(SettingsComponentProvider.getComponent(this))
            .displaySettingsFragmentModule(DisplaySettingsFragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onDestroy() {
        // The view model is released before super.onDestroy, while the fragment is still fully set
        // up.
        viewModel.release()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Order matters: the analytics source is mapped from the original navigation info, and
        // only afterwards is that info replaced with its stripped form; swapped, the mapping would
        // see the reduced info.
        assignAnalyticSource()
        resetDeeplinkInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_display_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is bound first because the activity block and applyToolbarStyle both use it;
        // requireView is valid here since onCreateView has returned.
        toolbar = view.findViewById(R.id.toolbar)
        setupTextViews()

        // setting up Toolbar if host is an activity
        (activity as? AppCompatActivity)?.run {
            toolbar.title = "R\u00e9glages de l\u2019application"
            toolbar.menu.clear()
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        SettingsScreenStyler.applyToolbarStyle(settingsConfiguration, this, toolbar)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers.
        viewModel.nightModeHelper.getPreferencesLiveData().observe(viewLifecycleOwner, ThemeModeObserver(this))

        setupOnClickListeners()

        SettingsScreenStyler.applyTextViewStyle(
            settingsConfiguration,
            requireContext(),
            titleTextView,
            descriptionTextView,
            systemModeTextView,
            lightModeTextView,
            darkModeTextView,
        )
        // container is bound in setupTextViews, which must run before this call.
        SettingsScreenStyler.applyScreenWidth(settingsConfiguration, container)
    }

    /**
     * View references are assigned in onViewCreated; touching them before that, or through a stale
     * instance, throws.
     */
    lateinit var toolbar: MaterialToolbar
    lateinit var container: View
    lateinit var systemModeItemLayout: ViewGroup
    lateinit var lightModeItemLayout: ViewGroup
    lateinit var darkModeItemLayout: ViewGroup
    lateinit var systemModeRadioButton: RadioButton
    lateinit var lightModeRadioButton: RadioButton
    lateinit var darkModeRadioButton: RadioButton
    lateinit var titleTextView: TextView
    lateinit var descriptionTextView: TextView
    lateinit var systemModeTextView: TextView
    lateinit var lightModeTextView: TextView
    lateinit var darkModeTextView: TextView

    /**
     * Binds the row layouts and radio buttons as well as the text views, and sets hard-coded
     * French strings rather than resource texts.
     */
    private fun setupTextViews() {
        container = requireView().findViewById(R.id.display_settings_container)
        systemModeItemLayout = requireView().findViewById(R.id.system_mode_item_layout)
        lightModeItemLayout = requireView().findViewById(R.id.light_mode_item_layout)
        darkModeItemLayout = requireView().findViewById(R.id.dark_mode_item_layout)
        systemModeRadioButton = requireView().findViewById(R.id.radio_button_system_mode)
        lightModeRadioButton = requireView().findViewById(R.id.radio_button_light_mode)
        darkModeRadioButton = requireView().findViewById(R.id.radio_button_dark_mode)

        titleTextView = requireView().findViewById(R.id.appearance_title_text)
        descriptionTextView = requireView().findViewById(R.id.appearance_description_text)
        systemModeTextView = requireView().findViewById(R.id.appearance_system_mode_text)
        lightModeTextView = requireView().findViewById(R.id.appearance_light_mode_text)
        darkModeTextView = requireView().findViewById(R.id.appearance_dark_mode_text)

        titleTextView.text = "Apparence"
        descriptionTextView.text = "Pour votre confort de lecture, vous pouvez conserver le r\u00e9glage de votre appareil ou basculer l\u2019application en mode sombre ou en mode clair."

        systemModeTextView.text = "Conserver le r\u00e9glage de votre appareil"
        lightModeTextView.text = "Mode clair"
        darkModeTextView.text = "Mode sombre"
    }

    private fun setupOnClickListeners() {
        // The system and light listeners receive this fragment and 0, while the dark listener
        // receives only the fragment.
        systemModeItemLayout.setOnClickListener(SystemModeClickListener(this, 0))

        lightModeItemLayout.setOnClickListener(LightModeClickListener(this, 0))

        darkModeItemLayout.setOnClickListener(DarkModeClickListener(this))
    }

    private fun assignAnalyticSource() {
        // The safe cast turns a missing value or a Parcelable of another type into null, which
        // leaves source unchanged.
        val navigationInfo: NavigationInfo? = arguments?.getParcelable<Parcelable>(
            "lmd_navigation_controller_arg_navigation_info",
        ) as? NavigationInfo

        navigationInfo?.let {
            val analyticsSource = settingsConfiguration.mapToSource(navigationInfo)
            // A null mapping keeps any source set on an earlier start instead of clearing it.
            if (analyticsSource != null) {
                source = analyticsSource
            }
        }
    }

    private fun resetDeeplinkInfo() {
        arguments?.apply {
            val navInfo = getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
            navInfo?.let {
                // The arguments Bundle is changed in place, so later starts and recreation read
                // info holding only the stripped deeplink info (null if there was none) and null
                // in its other two fields.
                putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(it.deeplinkInfo?.stripOpeningMode(), null, null),
                )
            }
        }
    }
}
