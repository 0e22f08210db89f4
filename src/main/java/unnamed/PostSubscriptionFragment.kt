/*
 * Shows the post-subscription screen, which asks a subscriber without an account to sign up or log
 * in. onViewCreated injects dependencies, binds the views, sets fixed French texts, chooses an
 * illustration by device size and attaches the click listeners, each built with this fragment.
 * onStart reads NavigationInfo from the arguments, maps it to an analytics source and writes a
 * reduced copy back. onDestroy releases the view model only when injection has set it.
 */
package unnamed

import androidx.core.os.BundleCompat
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.evdarix.courrierinternationallemag.R

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.AssociateAccountSource
import fr.torralio.settings.features.postsubscription.di.PostSubscriptionFragmentModule

import javax.inject.Inject
import unnamed.SettingsConfiguration as AppConfiguration

class PostSubscriptionFragment : Fragment(), AnalyticsSourceProvider, AnalyticsSourceHolder {

    companion object {
        /**
         * Argument key that onStart both reads and overwrites with the reduced NavigationInfo.
         */
        const val NAVIGATION_INFO_STRIPPED_ARG = "lmd_navigation_controller_arg_navigation_info"
    }

    @Inject
    lateinit var settingsRepository: NightModeSettings
    /**
     * These view fields are assigned in onViewCreated, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var close: AppCompatImageView
    lateinit var illustrationMenuSubscriberWithoutAccount: AppCompatImageView
    lateinit var buttonSignup: Button
    lateinit var buttonLogin: Button
    lateinit var subtitlePostSubscription: TextView
    lateinit var finalStepMenuSubscriberWithoutAccount: TextView
    lateinit var descriptionMenuSubscriberWithoutAccount: TextView
    @Inject
    lateinit var viewModel: PostSubscriptionViewModel
    @Inject
    lateinit var settingsConfiguration: AppConfiguration
    @Inject
    lateinit var settingsStringConfiguration: SettingsStringConfiguration
    @Inject
    lateinit var settingsSchemeService: SettingsSchemeService
    @Inject
    lateinit var deviceSizeService: DeviceInfo

    private var storedSource: AnalyticsSource? = null
    /**
     * Stays null until onStart maps the navigation info to a source, and a null mapping leaves the
     * earlier value in place.
     */
    override var source: AnalyticsSource?
            get() = storedSource
            set(value) {
                storedSource = value
            }

    /**
     * Always AssociateAccountSource, independent of the source taken from navigation.
     */
    override val analyticsSource: AnalyticsSource get() {
        return AssociateAccountSource
    }

    /**
     * S until onViewCreated measures the actual container style.
     */
    var deviceSize: DeviceInfo.ContainerStyle = DeviceInfo.ContainerStyle.S

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_post_subscription, container, false)
    }

    override fun onDestroy() {
        if (this::viewModel.isInitialized) viewModel.release()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        val deeplinkInfo = this.arguments
            ?.run { if (AndroidVersions.isApi33OrLater()) BundleCompat.getParcelable(this, NAVIGATION_INFO_STRIPPED_ARG, NavigationInfo::class.java) else getParcelable<Parcelable>(NAVIGATION_INFO_STRIPPED_ARG) as? NavigationInfo }

        deeplinkInfo?.let {
            settingsConfiguration.mapToSource(it)?.let { source ->
                this.source = source
            }
            // Replaces the argument with a NavigationInfo holding only the deeplink passed through
            // stripOpeningMode and null in the other two fields. Later onStart calls therefore
            // read this reduced value instead of the original.
            arguments?.putParcelable(NAVIGATION_INFO_STRIPPED_ARG, NavigationInfo(it.deeplinkInfo?.stripOpeningMode(), null, null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection runs here, before onStart, which needs settingsConfiguration; onDestroy
        // releases viewModel only where this call has set it.
        DaggerDisplaySettingsComponent.builder()
            .component(SettingsComponentProvider.getComponent(this))
            .module(PostSubscriptionFragmentModule(this))
            .build()
            .inject(this)

        // Resolved before the illustration choice below, which depends on it.
        deviceSize = DeviceInfo.getContainerStyle(requireContext())

        rootView = view.findViewById(R.id.scroll_view_post_subscription)
        val composeTopContainerView: ComposeView = view.findViewById(R.id.compose_view_post_subscription)

        close = view.findViewById(R.id.close_post_subscription)
        illustrationMenuSubscriberWithoutAccount = view.findViewById(R.id.illustration_menu_subscriber_without_account)
        buttonSignup = view.findViewById(R.id.button_signup)
        buttonLogin = view.findViewById(R.id.button_login)
        subtitlePostSubscription = view.findViewById(R.id.subtitle_post_subscription)
        finalStepMenuSubscriberWithoutAccount = view.findViewById(R.id.final_step_menu_subscriber_without_account)
        descriptionMenuSubscriberWithoutAccount = view.findViewById(R.id.description_menu_subscriber_without_account)

        buttonSignup.text = "Je cr\u00e9e mon compte"
        buttonLogin.text = "J\u2019ai d\u00e9j\u00e0 un compte, je me connecte"
        subtitlePostSubscription.text = "Profitez de votre abonnement sur tous vos supports"
        finalStepMenuSubscriberWithoutAccount.text = "Derni\u00e8re \u00e9tape\u00a0:"
        descriptionMenuSubscriberWithoutAccount.text = "Pour d\u00e9bloquer l\u2019acc\u00e8s \u00e0 tous vos supports (ordinateur, t\u00e9l\u00e9phone, tablette), veuillez utiliser un compte Journal\u00a0Exemple."

        // Only XS gets its own image, and S through XL share the _l one. Because the when is used
        // as a value with no else branch, a new ContainerStyle constant will not compile until it
        // is handled here.
        val illustrationAttribute = when (deviceSize) {
            DeviceInfo.ContainerStyle.XS -> R.attr.subscriptionDevicesImage_xs
            DeviceInfo.ContainerStyle.S -> R.attr.subscriptionDevicesImage_l
            DeviceInfo.ContainerStyle.M -> R.attr.subscriptionDevicesImage_l
            DeviceInfo.ContainerStyle.L -> R.attr.subscriptionDevicesImage_l
            DeviceInfo.ContainerStyle.XL -> R.attr.subscriptionDevicesImage_l
        }
        val requestContext = requireContext()
        // The attribute is resolved against this context's theme, so the drawable shown comes from
        // the active theme.
        val illustrationImageResId = ThemeAttributes.resolveAttributeResourceId(illustrationAttribute, requestContext)
        illustrationMenuSubscriberWithoutAccount.setImageResource(illustrationImageResId)

        // Each listener gets this fragment to act on when clicked.
        close.setOnClickListener(CloseClickListener(this))
        buttonSignup.setOnClickListener(AssociateAccountClickListener(this))
        buttonLogin.setOnClickListener(LoginClickListener(this))
    }
}
