/*
 * Shows a full-screen update prompt whose texts, buttons and click actions depend on an update
 * state read from the launching intent. Its margins, paddings, icon size and text styles are
 * scaled to a ContainerStyle size class. onCreate first pulls its dependencies from a component
 * exposed by the application, then sets the layout and reads the size class. It then applies every
 * size-dependent measurement and finally lets the state branch fill in texts and listeners. The
 * shared screenSize field drives every dimension getter and applyTextStyles, so it is set before
 * any of them is read. Lifecycle calls and back presses are forwarded to the host callback.
 */
package fr.torralio.versionchecker.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.evdarix.courrierinternationallemag.R
import javax.inject.Inject
import unnamed.DeviceInfo as AnalyticsTracker
import unnamed.DeviceInfo.ContainerStyle
import unnamed.AppUpdaterClickListener
import unnamed.AppUpdaterDependencies
import unnamed.AppUpdaterHost
import unnamed.AppUpdaterNavigator
import unnamed.AppUpdaterClickListener as DownloadClickListener
import unnamed.FragmentResultInsetsListener
import unnamed.IconedItem
import unnamed.SiteClickListener
import unnamed.UpdateState
import unnamed.VersionCheckerComponentProvider as VersionCheckerProvider
import unnamed.applyTextAppearance
import unnamed.hide
import unnamed.show
import unnamed.bindView as viewLazy

class AppUpdaterActivity : AppCompatActivity() {

    @Inject
    lateinit var appUpdaterActivityCallback: AppUpdaterHost
    @Inject
    lateinit var updateDataSource: AppUpdaterNavigator
    @Inject
    lateinit var appUpdaterResources: IconedItem
    @Inject
    lateinit var forcedUpdateHelper: AppUpdaterDependencies
    @Inject
    lateinit var deviceInfo: AnalyticsTracker


    /**
     * Views are bound by id from R.layout.activity_update_forced, which is only set in onCreate,
     * so they are read there only after setContentView.
     */
    private val rootContainer by viewLazy<View>(R.id.root_container)
    private val relativeLayout by viewLazy<View>(R.id.relativeLayout)
    private val updateScreenTitle by viewLazy<TextView>(R.id.update_screen_title)
    private val updateScreenDescription by viewLazy<TextView>(R.id.update_screen_description)
    private val updateScreenDownloadNowButton by viewLazy<MaterialButton>(R.id.update_screen_button_download_now)
    private val updateScreenDownloadLaterButton by viewLazy<MaterialButton>(R.id.update_screen_button_download_later)
    private val updateScreenIcon by viewLazy<ImageView>(R.id.update_screen_icon)
    /**
     * Stays S until onCreate replaces it with the device's container style; every size-based
     * getter and applyTextStyles reads it at call time.
     */
    private var screenSize = ContainerStyle.S

    /**
     * Reads the dimension on each access, so its value follows screenSize; S and M share one
     * padding, as do L and XL.
     */
    private val buttonPadding: Int
        get() = resources.getDimensionPixelSize(
            when (screenSize) {
                ContainerStyle.XS -> R.dimen.lmd_version_checker_button_padding_xs
                ContainerStyle.S,
                ContainerStyle.M -> R.dimen.lmd_version_checker_button_padding_s_m

                ContainerStyle.L,
                ContainerStyle.XL -> R.dimen.lmd_version_checker_button_padding_l_xl
            }
        )

    /**
     * secondaryButton and primaryButton are only aliases of the later and now buttons, so either
     * name changes the same view.
     */
    private val secondaryButton: MaterialButton
        get() = updateScreenDownloadLaterButton

    private val primaryButton: MaterialButton
        get() = updateScreenDownloadNowButton

    /**
     * Only L and XL share a size; XS, S and M each have their own dimension.
     */
    private val iconSize: Int
        get() = resources.getDimensionPixelSize(
            when (screenSize) {
                ContainerStyle.XS -> R.dimen.lmd_version_checker_icon_size_xs
                ContainerStyle.S -> R.dimen.lmd_version_checker_icon_size_s
                ContainerStyle.M -> R.dimen.lmd_version_checker_icon_size_m
                ContainerStyle.L,
                ContainerStyle.XL -> R.dimen.lmd_version_checker_icon_size_l_xl
            }
        )

    /**
     * The one mapping with a distinct dimension for each of the five size classes.
     */
    private val horizontalMargin: Int
        get() = resources.getDimensionPixelSize(
            when (screenSize) {
                ContainerStyle.XS -> R.dimen.lmd_version_checker_margin_xs
                ContainerStyle.S  -> R.dimen.lmd_version_checker_margin_s
                ContainerStyle.M  -> R.dimen.lmd_version_checker_margin_m
                ContainerStyle.L  -> R.dimen.lmd_version_checker_margin_l
                ContainerStyle.XL -> R.dimen.lmd_version_checker_margin_xl
            }
        )

    private val titleView: TextView
        get() = updateScreenTitle

    /**
     * Hands back handling entirely to the host callback and does not call super, so the default
     * back behaviour only happens if goBack does it.
     */
    override fun onBackPressed() {
        appUpdaterActivityCallback.goBack(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fails fast with an exception when the Application does not implement
        // VersionCheckerProvider or exposes no component.
        val versionCheckerComponent = (applicationContext as? VersionCheckerProvider)
            ?.versionCheckerComponent
            ?: error("VersionCheckerComponent not implemented: $applicationContext")

        // The dependencies are filled in before super.onCreate, so they are ready for anything the
        // superclass triggers.
        appUpdaterActivityCallback = versionCheckerComponent.appUpdaterActivityCallback()
        updateDataSource = versionCheckerComponent.appUpdaterNavigator()
        appUpdaterResources = versionCheckerComponent.appUpdaterResources()
        // Built from the navigator and update manager; only its updateManager is used, at the end
        // of onCreate.
        forcedUpdateHelper = AppUpdaterDependencies(
            versionCheckerComponent.appUpdaterNavigator(),
            versionCheckerComponent.appUpdateManager()
        )
        deviceInfo = versionCheckerComponent.deviceInfo()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_update_forced)

        // Must run after setContentView and before the getters and margin blocks below, which
        // would otherwise all use the default S.
        screenSize = deviceInfo.getContainerStyle(this)

        relativeLayout.setPadding(horizontalMargin, 0, horizontalMargin, 0)

        // Mutates the inflated layout params in place, before the first layout pass, so the icon
        // becomes a square of iconSize.
        val params = updateScreenIcon.layoutParams
        params.width = iconSize
        params.height = iconSize

        // Baisser le titre
        (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            resources.getDimensionPixelSize(
                when (screenSize) {
                    // Each margin block only applies when the view's params are
                    // MarginLayoutParams; otherwise the as? cast yields null and the inflated
                    // margin is kept.
                    ContainerStyle.XS -> R.dimen.lmd_version_checker_title_top_margin_xs
                    ContainerStyle.S -> R.dimen.lmd_version_checker_title_top_margin_s
                    ContainerStyle.M -> R.dimen.lmd_version_checker_title_top_margin_m
                    ContainerStyle.L,
                    ContainerStyle.XL -> R.dimen.lmd_version_checker_title_top_margin_l_xl
                }
            )
        (updateScreenDescription.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            resources.getDimensionPixelSize(
                when (screenSize) {
                    // Unlike the title, XS and S share one description margin here.
                    ContainerStyle.XS,
                    ContainerStyle.S -> R.dimen.lmd_version_checker_desc_margin_top_xs_s
                    ContainerStyle.M -> R.dimen.lmd_version_checker_desc_margin_top_m
                    ContainerStyle.L,
                    ContainerStyle.XL -> R.dimen.lmd_version_checker_desc_margin_top_l_xl
                }
            )

        // Baisser les boutons
        (primaryButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            resources.getDimensionPixelSize(
                when (screenSize) {
                    ContainerStyle.XS -> R.dimen.lmd_version_checker_button_margin_top_xs
                    ContainerStyle.S -> R.dimen.lmd_version_checker_button_margin_top_s
                    ContainerStyle.M -> R.dimen.lmd_version_checker_button_margin_top_m
                    ContainerStyle.L,
                    ContainerStyle.XL -> R.dimen.lmd_version_checker_button_margin_top_l_xl
                }
            )

        (secondaryButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            resources.getDimensionPixelSize(
                when (screenSize) {
                    ContainerStyle.XS -> R.dimen.lmd_version_checker_second_button_margin_top_xs
                    ContainerStyle.S -> R.dimen.lmd_version_checker_second_button_margin_top_s
                    ContainerStyle.M -> R.dimen.lmd_version_checker_second_button_margin_top_m
                    ContainerStyle.L,
                    ContainerStyle.XL -> R.dimen.lmd_version_checker_second_button_margin_top_l_xl
                }
            )

        // Only vertical padding is set; horizontal padding is zeroed for both buttons.
        primaryButton.setPadding(0, buttonPadding, 0, buttonPadding)
        secondaryButton.setPadding(0, buttonPadding, 0, buttonPadding)

        updateScreenIcon.setImageResource(appUpdaterResources.icon)

        // A missing extra gives -1, which getOrNull below turns into null.
        val updateStateField = intent.getIntExtra("update_state_type", -1)
        // May be null when the extra is absent; it is passed as is to the download listener.
        val downloadUrl = intent.getStringExtra("update_url")
        // The int is an index into the enum's declaration order; any out-of-range value, such as
        // -1 or one past the last entry, selects the null branch.
        when (UpdateState.entries.getOrNull(updateStateField)) {
            UpdateState.INCENTIVE -> {
                // Two buttons are visible in this state, which on XS selects the two-button title
                // style.
                applyTextStyles(2)

                titleView.text = "Une nouvelle version est disponible"
                updateScreenDescription.text = appUpdaterResources.label
                primaryButton.text = "T\u00e9l\u00e9charger maintenant"
                secondaryButton.text = "Me le rappeler plus tard"

                // Shown explicitly because the other branches hide it; tapping it only closes this
                // screen.
                updateScreenDownloadLaterButton.show()
                primaryButton.setOnClickListener(
                    AppUpdaterClickListener(
                        context = this,
                        downloadUrl = downloadUrl,
                    )
                )

                updateScreenDownloadLaterButton.setOnClickListener {
                    finish()
                }
            }
            UpdateState.FORCED -> {
                applyTextStyles(1)

                // Uses the configured subtitle when present and falls back to fixed text when it
                // is null.
                titleView.text = appUpdaterResources.subtitle
                    ?: "Veuillez mettre \u00e0 jour l\u2019application"
                updateScreenDescription.text = "Cette version de l\u2019application n\u2019est plus support\u00e9e.\n\nMerci de t\u00e9l\u00e9charger la nouvelle version disponible sur le Play Store."
                primaryButton.text = "T\u00e9l\u00e9charger maintenant"

                // Hiding the later button leaves only the download action; back presses still go
                // to the host callback.
                updateScreenDownloadLaterButton.hide()
                // DownloadClickListener is an alias of AppUpdaterClickListener, so this state and
                // INCENTIVE attach the same listener type with the same URL.
                primaryButton.setOnClickListener(
                    DownloadClickListener(
                        context = this,
                        downloadUrl = downloadUrl,
                    )
                )
            }

            UpdateState.OUTDATED_OS -> {
                applyTextStyles(1)

                titleView.text = "Une mise \u00e0 jour est requise"
                updateScreenDescription.text = "Le syst\u00e8me de votre appareil n\u2019est plus compatible. Veuillez mettre \u00e0 jour votre syst\u00e8me et l\u2019application.\n\nPour continuer \u00e0 suivre l\u2019actualit\u00e9, vous pouvez consulter notre site internet."
                primaryButton.text = "Continuer sur le site"

                // Opens the site instead of a download, so downloadUrl is unused in this state.
                primaryButton.setOnClickListener(SiteClickListener(this))
                updateScreenDownloadLaterButton.hide()
                primaryButton.show()
            }

            // No text, style or listener is set here, so the layout's defaults remain.
            UpdateState.NONE, null -> Unit
        }
        // Runs after the branch for every state, including NONE and an unknown value.
        forcedUpdateHelper.updateManager.reset()

        // Insets reaching the decor view are handled by FragmentResultInsetsListener with
        // rootContainer; with no window, no listener is installed.
        window?.let {
            ViewCompat.setOnApplyWindowInsetsListener(
                it.decorView,
                FragmentResultInsetsListener(rootContainer)
            )
        }
    }

    /**
     * The host is notified before super.onResume, and onStart attaches this activity earlier, so
     * attachActivity precedes onResume on each start.
     */
    override fun onResume() {
        appUpdaterActivityCallback.onResume()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        appUpdaterActivityCallback.attachActivity(this)
    }

    /**
     * Only the XS title depends on buttonCount: XS with 2 gives TwoButton_XS and XS with any other
     * count gives OneButton_XS, while M with either count gives Title_M. The title checks are
     * separate ifs, but they never overlap because screenSize holds one value.
     */
    private fun applyTextStyles(buttonCount: Int) {
        if (screenSize == ContainerStyle.XS) {
            if (buttonCount == 2) titleView.applyTextAppearance(R.style.VersionChecker_TextAppearance_Title_TwoButton_XS)
            else titleView.applyTextAppearance(R.style.VersionChecker_TextAppearance_Title_OneButton_XS)
        }
        if (screenSize == ContainerStyle.S) titleView.applyTextAppearance(R.style.VersionChecker_TextAppearance_Title_S)
        if (screenSize == ContainerStyle.M) titleView.applyTextAppearance(R.style.VersionChecker_TextAppearance_Title_M)
        if (screenSize == ContainerStyle.L || screenSize == ContainerStyle.XL) titleView.applyTextAppearance(R.style.VersionChecker_TextAppearance_Title_L_XL)
        updateScreenDescription.applyTextAppearance(
            when (screenSize) {
                ContainerStyle.XS                    -> R.style.VersionChecker_TextAppearance_Description_XS
                ContainerStyle.S                     -> R.style.VersionChecker_TextAppearance_Description_S
                ContainerStyle.M                     -> R.style.VersionChecker_TextAppearance_Description_M
                ContainerStyle.L, ContainerStyle.XL -> R.style.VersionChecker_TextAppearance_Description_L_XL
            }
        )
        // Both buttons share one style for XS, S and M and another for L and XL.
        primaryButton.applyTextAppearance(
            when (screenSize) {
                ContainerStyle.XS,
                ContainerStyle.S,
                ContainerStyle.M  -> R.style.VersionChecker_TextAppearance_Primary_Button_XS_S_M
                ContainerStyle.L,
                ContainerStyle.XL -> R.style.VersionChecker_TextAppearance_Primary_Button_L_XL
            }
        )
        secondaryButton.applyTextAppearance(
            when (screenSize) {
                ContainerStyle.XS,
                ContainerStyle.S,
                ContainerStyle.M  -> R.style.VersionChecker_TextAppearance_Secondary_Button_XS_S_M
                ContainerStyle.L,
                ContainerStyle.XL -> R.style.VersionChecker_TextAppearance_Secondary_Button_L_XL
            }
        )
    }

    companion object {
        /**
         * Zero, which as an index into UpdateState.entries would select the first declared entry.
         */
        const val INITIAL_STATE = 0
    }
}
