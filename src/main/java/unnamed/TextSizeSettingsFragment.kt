/*
 * Shows a text size settings screen where the user either keeps the device setting or picks a
 * custom size on a slider. The slider's positions are indexes into the available sizes, and a
 * sample paragraph previews the chosen size. Fields are injected in onAttach and the navigation
 * argument is read in onStart. onViewCreated binds the views, sets the texts and styling, and
 * sends row clicks to viewModel.toggleSystemMode and slider changes to ModeClickListener.
 * Observers on the text size manager's LiveData run with the view lifecycle, and
 * refreshTextSizeState re-syncs the slider, enabled state and preview from the manager.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.slider.Slider
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.SettingsTextSizeSource
import fr.torralio.settings.features.textsize.di.TextSizeSettingsFragmentModule
import javax.inject.Inject
import androidx.core.os.BundleCompat
import unnamed.SettingsConfiguration as AppConfiguration
import unnamed.SettingsComponentProvider as ComponentBuilderFactory
import unnamed.TypefaceSpan as CustomTypefaceSpan

class TextSizeSettingsFragment : Fragment(), AnalyticsSourceProvider, AnalyticsSourceHolder {

    @Inject
    lateinit var settingsConfiguration: AppConfiguration

    @Inject
    lateinit var settingsStringConfiguration: SettingsStringConfiguration

    @Inject
    lateinit var viewModel: TextSizeSettingsViewModel

    lateinit var toolbar: MaterialToolbar
    lateinit var container: View
    lateinit var systemModeItemLayout: ViewGroup
    lateinit var customModeItemLayout: ViewGroup
    lateinit var systemModeRadioButton: RadioButton
    lateinit var customModeRadioButton: RadioButton
    lateinit var textSizeSlider: Slider
    lateinit var smallTextView: ImageView
    lateinit var bigTextView: ImageView
    lateinit var previewTextView: TextView
    lateinit var titleText: TextView
    lateinit var descriptionText: TextView
    lateinit var systemModeText: TextView
    lateinit var customModeText: TextView
    lateinit var previewCaptionTextView: TextView

    /**
     * Holds the analytics source from the navigation arguments; it stays null until a mapping in
     * onStart succeeds and is read and written through source.
     */
    private var currentSource: AnalyticsSource? = null

    override var source: AnalyticsSource?
        get() = currentSource
        set(source) {
        currentSource = source
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreateView, onStart and onViewCreated use the injected
        // fields. The component is built from the settings component obtained for this fragment
        // and a module wrapping the fragment.
        TextSizeSettingsComponent.builder()
            .settingsComponent(ComponentBuilderFactory.getComponent(this))
            .fragmentModule(TextSizeSettingsFragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_text_size_settings, container, false)
    }

    override fun onDestroy() {
        // The view model is cleared before the fragment's own teardown, once per fragment instance
        // rather than once per view.
        viewModel.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // On API 33 and later the typed BundleCompat getter is used; earlier versions read an
        // untyped Parcelable, and the safe cast turns a value of another type into null.
        val result = if (AndroidVersions.isApi33OrLater()) {
            arguments
                ?.let { BundleCompat.getParcelable(it, ARG_NAVIGATION_INFO, NavigationInfo::class.java) }
        } else {
            arguments?.getParcelable<Parcelable>(ARG_NAVIGATION_INFO) as? NavigationInfo
        }
        if (result != null) {
            val source =
                settingsConfiguration.mapToSource(result)
            // A null mapping keeps whatever source was already set, so a failed lookup does not
            // erase an earlier one.
            if (source != null) {
                currentSource = source
            }
            // The argument is replaced by a NavigationInfo that keeps only the deeplink info, with
            // its opening mode stripped, and leaves the other two fields null. A later onStart,
            // for example after returning to the screen, reads this reduced value instead of the
            // original.
            arguments?.putParcelable(
                ARG_NAVIGATION_INFO,
                NavigationInfo(
                    result.deeplinkInfo?.stripOpeningMode(),
                    null,
                    null
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize UI elements
        toolbar = view.findViewById(R.id.toolbar)
        container = view.findViewById(R.id.text_size_containter)
        systemModeItemLayout = view.findViewById(R.id.system_mode_item_layout)
        customModeItemLayout = view.findViewById(R.id.custom_mode_item_layout)
        systemModeRadioButton = view.findViewById(R.id.radio_button_system_mode)
        customModeRadioButton = view.findViewById(R.id.radio_button_custom_mode)
        textSizeSlider = view.findViewById(R.id.text_size_slider)
        smallTextView = view.findViewById(R.id.small_text_label)
        bigTextView = view.findViewById(R.id.big_text_label)

        previewTextView = view.findViewById(R.id.preview_text_view)
        titleText = view.findViewById(R.id.text_size_title_text)
        descriptionText = view.findViewById(R.id.text_size_description_text)
        systemModeText = view.findViewById(R.id.text_size_system_mode_text)
        customModeText = view.findViewById(R.id.text_size_custom_mode_text)
        previewCaptionTextView = view.findViewById(R.id.preview_caption_text_view)

        // Set default texts
        titleText.text = "Taille de la police"
        descriptionText.text = "Pour votre confort de lecture, vous pouvez conserver le réglage de votre appareil ou personnaliser la taille de la police dans les articles en déplaçant le curseur."
        systemModeText.text = "Conserver le réglage de votre appareil"
        customModeText.text = "Personnaliser la taille de la police"
        previewCaptionTextView.text = "Prévisualisation de la taille de police dans un article\u00a0:"
        previewTextView.text = "Gazette\u00a0Exemple, un autre regard sur l’actualité avec le meilleur de la presse étrangère."

        // Setup toolbar
        (activity as? AppCompatActivity)?.apply {
            toolbar.title = "Réglages de l’application"
            toolbar.menu.clear()
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                toolbar.menu.clear()
            }
        }

        SettingsScreenStyler.applyToolbarStyle(
            settingsConfiguration = settingsConfiguration,
            fragment = this,
            toolbar = toolbar
        )

        // Tapping anywhere on a row, not only its radio button, sends the mode choice to the view
        // model; the radio buttons' checked state is not set in this method.
        systemModeItemLayout.setOnClickListener { viewModel.toggleSystemMode(true) }
        customModeItemLayout.setOnClickListener { viewModel.toggleSystemMode(false) }

        textSizeSlider.addOnChangeListener(
            ModeClickListener(this)
        )

        // Slider positions are list indexes, not sizes: with five available sizes the range is 0
        // to 4, and a current size at index 2 puts the thumb at 2f.
        textSizeSlider.valueFrom = 0f
        textSizeSlider.valueTo = (viewModel.textSizeManager.getAvailableTextSizes().size - 1).toFloat()
        val currentPositionIndex = viewModel.textSizeManager.getAvailableTextSizes()
            .indexOf(viewModel.textSizeManager.getCurrentTextSize())

        // indexOf returns -1 when the current size is not in the list, and the slider then keeps
        // its existing value.
        if (currentPositionIndex != -1) {
            textSizeSlider.value = currentPositionIndex.toFloat()
        }

        SettingsScreenStyler.applyTextViewStyle(
            settingsConfiguration,
            requireContext(),
            previewTextView,
            titleText,
            descriptionText,
            systemModeText,
            customModeText,
            previewCaptionTextView
        )

        SettingsScreenStyler.applyScreenWidth(
            settingsConfiguration = settingsConfiguration,
            container
        )

        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered afresh on each onViewCreated without piling up.
        viewModel.textSizeManager.getSystemModeLiveData().observe(
            viewLifecycleOwner,
            Observer(SystemModeToggleListener(this))
        )

        viewModel.textSizeManager.getTextSizeLiveData().observe(
            viewLifecycleOwner,
            Observer(TextSizeOptionsObserver(this))
        )
    }

    /**
     * This is always SettingsTextSizeSource, whatever source was set from the navigation
     * arguments.
     */
    override val analyticsSource: AnalyticsSource get() {
        return SettingsTextSizeSource
    }

    companion object {
        /**
         * Key under which onStart reads the navigation info and then writes back its reduced form.
         */
        private const val ARG_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"

        /**
         * Call this only after onViewCreated has bound the lateinit views and while the fragment
         * is attached, because requireContext throws otherwise.
         */
        @JvmStatic
        fun refreshTextSizeState(fragment: TextSizeSettingsFragment) {
            val currentSize = fragment.viewModel.textSizeManager.getCurrentTextSize()
            val isEnabled = fragment.viewModel.textSizeManager.isTextSizeEnabled()
            
            val indexPosition = fragment.viewModel.textSizeManager.getAvailableTextSizes().indexOf(currentSize)
            if (indexPosition != -1) {
                fragment.textSizeSlider.value = indexPosition.toFloat()
            }

            // When the manager reports text sizing as disabled, the slider and both end icons are
            // disabled and dimmed to half opacity; otherwise they are fully opaque.
            fragment.textSizeSlider.isEnabled = isEnabled
            fragment.smallTextView.isEnabled = isEnabled
            fragment.bigTextView.isEnabled = isEnabled

            val alpha = if (isEnabled) 1.0f else 0.5f
            fragment.textSizeSlider.alpha = alpha
            fragment.smallTextView.alpha = alpha
            fragment.bigTextView.alpha = alpha

            // currentSize.size is applied in sp, so a size of 18 gives 18sp, which the system then
            // scales by the user's font scale.
            fragment.previewTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize.size.toFloat())
            // The preview text is rewrapped so that one typeface span, built from the fragment
            // context and the sans-serif typeface, covers every character.
            val spannable = SpannableString(fragment.previewTextView.text)
            spannable.setSpan(
                CustomTypefaceSpan(fragment.requireContext(), Typeface.SANS_SERIF),
                0,
                fragment.previewTextView.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            fragment.previewTextView.text = spannable
        }
    }

}
