/*
 * Settings screen fragment that gets its dependencies from Dagger in onAttach, then builds a
 * toolbar and a RecyclerView list in onViewCreated. Menu data comes from the view model's
 * menuLiveData and goes to a SettingsObserver bound to this fragment, while row taps go to a
 * SettingsItemClickHandler. The companion's handleChangePasswordState turns a chosen status into a
 * navigation call on the injected SettingsSchemeService. onStart reads the navigation arguments to
 * set the analytics source, and the view model follows the fragment lifecycle until onDestroy
 * releases it.
 */
package fr.torralio.settings.features.settings

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.settings.di.DaggerSettingsFragmentComponent
import fr.torralio.settings.features.settings.di.SettingsFragmentModule
import javax.inject.Inject
import unnamed.AnalyticsSourceHolder
import unnamed.AnalyticsSourceProvider
import unnamed.AndroidVersions
import unnamed.SettingsConfiguration as AppConfiguration
import androidx.core.os.BundleCompat
import unnamed.ChangePasswordState
import unnamed.SettingsComponentProvider as ComponentBuilderFactory
import unnamed.DeviceInfo
import unnamed.ListAdapter
import unnamed.SettingsItemClickHandler
import unnamed.SettingsObserver
import unnamed.SettingsScreenStyler
import unnamed.SettingsSchemeService
import unnamed.SettingsStringConfiguration
import unnamed.ThemeAttributes

class SettingsFragment :
    Fragment(),
    AnalyticsSourceProvider,
    AnalyticsSourceHolder {

    @Suppress("LateinitUsage")
    @Inject
    lateinit var viewModel: SettingsMenuViewModel

    @Suppress("LateinitUsage")
    @Inject
    lateinit var settingsConfiguration: AppConfiguration

    @Suppress("LateinitUsage")
    @Inject
    lateinit var settingsStringConfiguration: SettingsStringConfiguration

    @Suppress("LateinitUsage")
    @Inject
    lateinit var settingsSchemeService: SettingsSchemeService

    @Suppress("LateinitUsage")
    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Suppress("LateinitUsage")
    lateinit var recyclerView: RecyclerView

    @Suppress("LateinitUsage")
    lateinit var settingsAdapter: ListAdapter

    /**
     * Stays null until onStart maps a navigation argument to a non-null source; a null mapping
     * leaves the previous value untouched.
     */
    override var source: AnalyticsSource? = null

    /**
     * Always returns SettingsSource, whatever the mutable source above holds.
     */
    public override val analyticsSource: AnalyticsSource
        get() = SettingsSource

    /**
     * Injection runs before onCreateView, so every injected field is ready when onViewCreated uses
     * it. The component combines the shared settings component with a module built around this
     * fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = ComponentBuilderFactory.getComponent(this)
        val moduleActivity = SettingsFragmentModule(this)
        DaggerSettingsFragmentComponent.builder()
            .settingsComponent(appComponent)
            .settingsFragmentModule(moduleActivity)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(false)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not an AppCompatActivity, the safe cast gives null and each action-bar
        // call below is skipped, but the toolbar is still cleared and styled.
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        (activity as? AppCompatActivity).apply {
            this?.setSupportActionBar(toolbar)
            this?.supportActionBar?.setDisplayShowHomeEnabled(true)
            this?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            this?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
            this?.supportActionBar?.title = "Paramètres"
        }
        toolbar.menu.clear()
        SettingsScreenStyler.applyToolbarStyle(settingsConfiguration, this, toolbar)
        viewModel.settingsSource = SettingsSource
        // Observing with viewLifecycleOwner ties the subscription to this view instance, so it
        // ends when the view is destroyed and starts again with the next one.
        viewModel.menuLiveData.observe(viewLifecycleOwner, SettingsObserver(this))

        recyclerView = view.findViewById(fr.torralio.cmp.R.id.recycler_view)
        // Only the XS container style picks the _xs image attribute, and S, M, L and XL all share
        // the _l one. For example, a device that reports M resolves subscriptionDevicesImage_l.
        @AttrRes
        val settingsAlertImage = when (deviceInfo.getContainerStyle(requireContext())) {
            DeviceInfo.ContainerStyle.XS -> R.attr.subscriptionDevicesImage_xs
            DeviceInfo.ContainerStyle.S -> R.attr.subscriptionDevicesImage_l
            DeviceInfo.ContainerStyle.M -> R.attr.subscriptionDevicesImage_l
            DeviceInfo.ContainerStyle.L -> R.attr.subscriptionDevicesImage_l
            DeviceInfo.ContainerStyle.XL -> R.attr.subscriptionDevicesImage_l
        }

        // Resolves the theme attribute to a concrete resource id against the current theme before
        // the adapter receives it.
        val settingsAlertImageRes = ThemeAttributes.resolveAttributeResourceId(settingsAlertImage, requireContext())
        settingsAdapter =
            ListAdapter(
                subscriberBackgroundRes = settingsAlertImageRes,
                settingsConfig = settingsStringConfiguration,
                listener = SettingsItemClickHandler(this),
            )
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The divider is added only when the drawable resolves, so a null drawable leaves the list
        // without decoration.
        ResourcesCompat.getDrawable(recyclerView.resources, R.drawable.divider_list_default, null)?.let { drawable ->
            val decorator = DividerItemDecoration(recyclerView.context, DividerItemDecoration.HORIZONTAL)
            decorator.setDrawable(drawable)
            recyclerView.addItemDecoration(decorator)
        }
        recyclerView.adapter = settingsAdapter
        // Registered on the fragment's lifecycle, not the view's, so the view model receives the
        // fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Runs after onViewCreated, so settingsAdapter and recyclerView are already assigned here.
     */
    override fun onResume() {
        super.onResume()
        // set recycler view
        settingsAdapter.reportVisibleItems(recyclerView)
    }

    /**
     * Reads the NavigationInfo argument and takes an analytics source from it. It then overwrites
     * the argument, so any later onStart reads only the stripped deeplink.
     */
    override fun onStart() {
        super.onStart()

        // On API 33 and later the typed BundleCompat lookup is used. Older versions use the
        // untyped getParcelable with a safe cast, so a value of another type yields null.
        val intent = arguments?.let { bundle ->
            if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(bundle, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
            } else {
                bundle.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
            }
        }

        intent?.let { controller ->
            val source = settingsConfiguration.mapToSource(controller)
            if (source != null) {
                this.source = source
            }
            // The replacement keeps only deeplinkInfo after stripOpeningMode and sets the other
            // two fields to null.
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(controller.deeplinkInfo?.stripOpeningMode(), null, null)
            )
        }
    }

    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    companion object {

        /**
         * Maps a status to one SettingsSchemeService call and passes SettingsSource.value as the
         * origin to every call except openConditions.
         */
        fun handleChangePasswordState(fragment: SettingsFragment, status: ChangePasswordState) {
            when (status) {
                ChangePasswordState.LOGIN -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                    service.openLogin(source)
                }
                ChangePasswordState.SIGN_UP -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                    service.openSignUp(source)
                }
                ChangePasswordState.CHANGE_PASSWORD -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                    service.openChangePassword(source)
                }
                // The subscription and notification screens also receive fragment.activity, which
                // is null if the fragment is not attached at that moment.
                ChangePasswordState.SUBSCRIPTION -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                    service.openSubscription(fragment.activity, source)
                }
                ChangePasswordState.RESTORE_PURCHASE -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                    service.openRestorePurchase(source)
                }
                ChangePasswordState.TEXT_SIZE -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                    service.openTextSize(source)
                }
                ChangePasswordState.CONDITIONS -> {
                    val service = fragment.settingsSchemeService
                    service.openConditions()
                }
                ChangePasswordState.NOTIFICATION -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                    service.openNotifications(fragment.activity, source)
                }
                ChangePasswordState.APP_THEME -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                    service.openAppTheme(source)
                }
                ChangePasswordState.EDITION -> {
                    val service = fragment.settingsSchemeService
                    val source = SettingsSource.value
                }
                else -> {
                    "Should not occurred, please manage view status explicitly"
                }
            }
        }
    }
}
