/*
 * Shows an article reading-settings bottom sheet where the reader picks a night mode and a text
 * size, both read and stored through UserSettingsService. Dependencies are injected in onAttach
 * from a component built with the analytics data argument, so they are set before onCreate uses
 * the scheme service. onViewCreated binds the views and shows the theme and text-size sections
 * according to the customization capability argument. It then wires the switch, the slider and the
 * three night mode buttons to the service and to its LiveData, which repaints the selection.
 * updateSliderState greys out or restores the slider and keeps its thumb look in three fields
 * between calls, while onResume sets the analytics source from the navigation argument.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.evdarix.courrierinternationallemag.R
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource
import fr.torralio.editorial.features.article.di.EditorialContentActionBottomSheetDialogModule
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject
import unnamed.DensityUtils as DisplayUtils
import unnamed.FragmentAnalyticsTracker2 as BackStackActionBottomSheetDialogFragmentViewModel

class ArticleActionsBottomSheet : BottomSheetDialogFragment(), AnalyticsSourceProvider, AnalyticsSourceHolder {
    /**
     * Thumb radius, halo radius and elevation last seen while the slider was enabled, kept so
     * updateSliderState(true) can bring them back after disabling shrinks them; they stay 0 until
     * the first call.
     */
    private var savedThumbRadius: Int = 0
    private var savedHaloRadius: Int = 0
    private var savedThumbElevation: Float = 0f

    /**
     * Selects which settings section onViewCreated shows: THEME shows only the night mode row,
     * TEXT_SIZE only the text size row, DEFAULT both.
     */
    enum class CustomizationCapability {
        THEME,
        TEXT_SIZE,
        DEFAULT
    }

    /**
     * Read once, on first access, from the fragment arguments: API 33+ goes through BundleArgs,
     * older versions through the untyped getSerializable; null when the fragment has no arguments.
     * onAttach passes the result to the injection module.
     */
    private val analyticsDataLazy = lazy {
        arguments?.let {
            if (AndroidVersions.isApi33OrLater()) {
                BundleArgs.getAnalyticsData(it)
            } else {
                it.getSerializable(
                    "ARG_ANALYTICS_DATA"
                )
            }
        }
    }

    /**
     * Falls back to DEFAULT, so both sections show, when there are no arguments or no capability
     * stored; before API 33 a value of another type also yields DEFAULT through the safe cast.
     */
    private val customizationCapabilityLazy = lazy {
        arguments?.let {
            if (AndroidVersions.isApi33OrLater()) {
                CustomizationCapabilityArgs.getCustomizationCapability(it) as CustomizationCapability?
            } else {
                it.getSerializable("arg_customization_capability") as? CustomizationCapability
            }
        } ?: CustomizationCapability.DEFAULT
    }

    /**
     * Fixed source for this screen, independent of the source field that onResume fills from
     * navigation info.
     */
    override val analyticsSource: AnalyticsSource get() {
        return ArticleSettingsSource
    }

    @Inject
    lateinit var lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration

    @Inject
    lateinit var lmdEditorialSchemeService: LmdEditorialSchemeService

    @Inject
    lateinit var viewModel: BackStackActionBottomSheetDialogFragmentViewModel

    @Inject
    lateinit var userSettingsService: UserSettingsService

    /**
     * Null until onResume finds navigation info that mapToSource turns into a source; a null
     * mapping leaves the previous value in place.
     */
    override var source: AnalyticsSource? = null

    private lateinit var closeButton: ImageButton

    private lateinit var switchTextSize: SwitchMaterial
    private lateinit var themeContainer: ViewGroup
    private lateinit var textSizeContainer: ViewGroup

    private lateinit var systemNightModeButton: ImageView
    private lateinit var systemNightModeLabel: TextView
    private lateinit var lightNightModeButton: ImageView
    private lateinit var lightNightModeLabel: TextView
    private lateinit var darkNightModeButton: ImageView
    private lateinit var darkNightModeLabel: TextView

    private lateinit var sliderTextSize: Slider
    private lateinit var smallTextLabel: ImageView
    private lateinit var bigTextLabel: ImageView

    private lateinit var textViewTextSize: TextView

    private lateinit var titleText: TextView

    /**
     * Turns the text size slider on or off and repaints it to match. It first snaps the slider to
     * the index of currentTheme in availableThemes, skipped when the theme is not in the list. It
     * then saves the thumb metrics only when they differ from the disabled values, so two calls
     * with false do not overwrite what must later be restored. Example: thumb radius 12 px,
     * disable, saved becomes 12 and the radius the 2 dp value; disable again, radius equals the
     * inactive one, saved stays 12; enable restores 12.
     */
    fun updateSliderState(enabled: Boolean) {
        // Présélection de la valeur du slider en fonction du theme récupéré du service
        userSettingsService.availableThemes.indexOf(
            userSettingsService.currentTheme
        ).takeIf { it != -1 }?.let { index ->
            sliderTextSize.value = index.toFloat()
        }

        sliderTextSize.isEnabled = enabled

        if (sliderTextSize.thumbRadius != inactiveThumbRadius) {
            savedThumbRadius = sliderTextSize.thumbRadius
        }
        if (sliderTextSize.haloRadius != 0) {
            savedHaloRadius = sliderTextSize.haloRadius
        }
        if (sliderTextSize.thumbElevation != 0f) {
            savedThumbElevation = sliderTextSize.thumbElevation
        }

        // Enabled uses the active thumb and track colours and shows ticks; disabled shrinks the
        // thumb, drops halo and elevation and paints both track parts with the inactive colour so
        // no selected range stands out.
        if (enabled) {
            // Restaurer le bouton
            sliderTextSize.thumbRadius = savedThumbRadius
            sliderTextSize.haloRadius = savedHaloRadius
            sliderTextSize.thumbElevation = savedThumbElevation
            sliderTextSize.thumbTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lmd_editorial_article_text_size_thumb_color_active
                )
            )

            // Restaurer la barre bleu du slider
            sliderTextSize.trackActiveTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lmd_editorial_article_text_size_track_color_active
                )
            )

            // Restaurer la barre blanche du slider
            sliderTextSize.trackInactiveTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lmd_editorial_article_text_size_track_color_inactive
                )
            )

            // afficher les ticks du slider
            sliderTextSize.isTickVisible = true
        } else {
            // supprimer le bouton
            sliderTextSize.thumbRadius = inactiveThumbRadius
            sliderTextSize.haloRadius = 0
            sliderTextSize.thumbElevation = 0f
            sliderTextSize.thumbTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lmd_editorial_article_text_size_thumb_color_inactive
                )
            )

            // Supprimer la barre bleu du slider
            sliderTextSize.trackActiveTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lmd_editorial_article_text_size_track_color_inactive
                )
            )

            // supprimer la barre blanche du slider
            sliderTextSize.trackInactiveTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lmd_editorial_article_text_size_track_color_inactive
                )
            )

            // Cacher les ticks du slider
            sliderTextSize.isTickVisible = false
        }

        // The end icons follow the slider: same enabled flag, and half opacity when off.
        val alpha = if (enabled) 1f else 0.5f
        smallTextLabel.isEnabled = enabled
        bigTextLabel.isEnabled = enabled
        smallTextLabel.alpha = alpha
        bigTextLabel.alpha = alpha
    }

    /**
     * Thumb radius used while disabled, 2 dp converted to pixels; updateSliderState compares
     * against it to tell a shrunk thumb from a real one.
     */
    private val inactiveThumbRadius = DisplayUtils.dpToPx(2)

    /**
     * Builds the injection component from the host's editorial component and a module holding the
     * analytics data and this fragment, then injects the four lateinit services; every later
     * callback relies on them being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val editorialComponent = EditorialComponentProvider.get(this)
        ActionBottomSheetDialogComponentBuilder().editorialComponent(editorialComponent)
            .editorialContentActionBottomSheetDialogModule(
                EditorialContentActionBottomSheetDialogModule(
                    args = analyticsDataLazy.value as Map<String, Any>?,
                    fragment = this
                )
            ).build().inject(this)
    }

    /**
     * A cancel, such as a back press or a tap outside, is reported to the scheme service under
     * this fragment's tag.
     */
    override fun onCancel(dialog: DialogInterface) {
        lmdEditorialSchemeService.dismiss(tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lmdEditorialSchemeService.lmdEditorialModule_showActionBottomSheet_setTheme(
            dialog,
            arguments
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lmd_editorial_fragment_article_actions, container, false)
    }

    /**
     * Releases the view model before the fragment's own teardown.
     */
    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Replaces the window animation style on the fragment's current dialog before the base
        // class performs the dismissal.
        this.dialog?.window?.attributes?.windowAnimations = android.R.style.Theme_Panel
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()

        // Extract parameters
        arguments?.let { arguments ->
            val navigationInfo = if (AndroidVersions.isApi33OrLater()) {
                // API 33+ uses the typed BundleCompat getter; older versions read an untyped
                // Parcelable and keep it only if it is a NavigationInfo.
                BundleCompat.getParcelable(arguments, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
            } else {
                arguments.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
            }
            navigationInfo?.let {
                lmdEditorialModuleConfiguration.mapToSource(it)?.let { analyticsSource -> source = analyticsSource }
                // The argument is rewritten with the opening mode stripped from the deep link and
                // with source and launch flags cleared, so later resumes, and recreations from the
                // same saved arguments, read this reduced copy rather than the original.
                arguments.putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(
                        deeplinkInfo = it.deeplinkInfo?.stripOpeningMode(),
                        source = null,
                        launchFlags = null
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Regrouplement des variables
        closeButton = view.findViewById(R.id.close_button)

        switchTextSize = view.findViewById(R.id.settings_text_size)
        themeContainer = view.findViewById(R.id.settings_night_mode)
        textSizeContainer = view.findViewById(R.id.text_size)

        textViewTextSize = view.findViewById(R.id.text_view_text_size)

        systemNightModeButton = view.findViewById(R.id.night_mode_system)
        systemNightModeLabel = view.findViewById(R.id.night_mode_system_label)
        lightNightModeButton = view.findViewById(R.id.night_mode_light)
        lightNightModeLabel = view.findViewById(R.id.night_mode_light_label)
        darkNightModeButton = view.findViewById(R.id.night_mode_dark)
        darkNightModeLabel = view.findViewById(R.id.night_mode_dark_label)

        sliderTextSize = view.findViewById(R.id.range_slider_text_size)
        bigTextLabel = view.findViewById(R.id.small_text_label)
        smallTextLabel = view.findViewById(R.id.big_text_label)

        titleText = view.findViewById(R.id.title)

        // Only visibility differs per capability; all views are still bound and wired below, so
        // hidden sections keep reacting to LiveData.
        when (customizationCapabilityLazy.value) {
            CustomizationCapability.THEME -> {
                themeContainer.show()
                textSizeContainer.hide()
            }

            CustomizationCapability.TEXT_SIZE -> {
                themeContainer.hide()
                textSizeContainer.show()
            }

            CustomizationCapability.DEFAULT -> {
                // Pas de capability spécifique on affiche les deux
                themeContainer.show()
                textSizeContainer.show()
            }
        }

        // A10N -------------

        titleText.text = "Réglages"

        // Labels are set in code, in French, and replace whatever the layout declares.
        textViewTextSize.text = "Taille du texte"
        switchTextSize.text = "Conserver le réglage de l’appareil"

        systemNightModeLabel.text = "Automatique"
        lightNightModeLabel.text = "Clair"
        darkNightModeLabel.text = "Sombre"

        // Set switch value --------------------

        switchTextSize.isChecked = !userSettingsService.isTextSizeEnabled()
        // The initial checked state is assigned before this listener exists, so it causes no
        // write; checked means keep the device setting, so each toggle stores the inverse flag and
        // greys out or restores the slider.
        switchTextSize.setOnCheckedChangeListener { _, isChecked ->
            userSettingsService.setTextSizeEnabled(!isChecked)
            updateSliderState(!isChecked)
        }

        val themes = userSettingsService.availableThemes
        // Highest slider index. Example: three themes give the range 0..2; exactly one theme gives
        // 0, which leaves nothing to slide, so the switch is locked and the slider greyed out.
        val size = themes.size - 1
        if (size == 0) {
            Logger2.forest.warn("Should have mutiple text sizes in order to display the slider")
            switchTextSize.isEnabled = false
            updateSliderState(false)
        } else {
            sliderTextSize.valueFrom = 0f
            sliderTextSize.valueTo = size.toFloat()
        }

        // Set slider value on first launch

        // Présélection de la valeur du slider en fonction du theme récupéré du service
        userSettingsService.availableThemes.indexOf(
            userSettingsService.currentTheme
        ).takeIf { it != -1 }?.let { index ->
            sliderTextSize.value = index.toFloat()
        }

        // Only user drags write a theme; programmatic value changes, like the preselection above
        // or in updateSliderState, arrive with fromUser false. The float is truncated to an index
        // into the list captured at view creation, e.g. 1.0 selects themes[1].
        sliderTextSize.addOnChangeListener(object : Slider.OnChangeListener {
            override fun onValueChange(slider: Slider, floatValue: Float, fromUser: Boolean) {
                if (fromUser) {
                    val value = floatValue.toInt()
                    // Store and apply theme
                    val theme = themes[value]
                    userSettingsService.setTheme(theme)
                }
            }
        })

        // More than one theme widens the slider range to the new count; one theme or none locks
        // the switch and greys out the slider.
        userSettingsService.availableThemesLiveData.observe(viewLifecycleOwner) {
            if (it.size > 1) {
                sliderTextSize.valueTo = (it.size - 1).toFloat()
            } else {
                switchTextSize.isEnabled = false
                updateSliderState(false)
            }
        }

        // LIGHT and DARK map to their own pair; anything else, SYSTEM included, falls back to the
        // system pair. Exactly one button is selected and one label activated.
        userSettingsService.getPreferencesLiveData().observe(viewLifecycleOwner) { nightMode ->
            // Update ui
            val (selectedButton, selectedLabel) = when (nightMode) {
                NightMode.LIGHT -> lightNightModeButton to lightNightModeLabel
                NightMode.DARK -> darkNightModeButton to darkNightModeLabel
                else -> systemNightModeButton to systemNightModeLabel
            }
            listOf(systemNightModeButton, lightNightModeButton, darkNightModeButton).forEach {
                it.isSelected = it == selectedButton
            }
            listOf(systemNightModeLabel, lightNightModeLabel, darkNightModeLabel).forEach {
                it.isActivated = it == selectedLabel
            }
        }

        // Listener ----------

        closeButton.setOnClickListener {
            // Closing dismisses rather than cancels, so onCancel and its scheme service call are
            // not triggered.
            dismiss()
        }

        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.uikit_margin_large)
        textSizeContainer.setPadding(
            0,
            dimensionPixelSize,
            textSizeContainer.paddingBottom,
            0
        )

        /** [systemNightModeButton] du night mode */

        systemNightModeButton.isSelected = true
        // These defaults mark the system pair only until the preferences observer first delivers,
        // which LiveData does once the view lifecycle is at least started, after this method
        // returns.
        systemNightModeLabel.isActivated = true
        // Each button only writes the preference; the selected look is updated by the preferences
        // observer, not here.
        systemNightModeButton.setOnClickListener {
            userSettingsService.setPreferences(NightMode.SYSTEM)
        }

        lightNightModeButton.setOnClickListener {
            userSettingsService.setPreferences(NightMode.LIGHT)
        }

        darkNightModeButton.setOnClickListener {
            userSettingsService.setPreferences(NightMode.DARK)
        }
    }

    companion object
}
