/*
 * Hosts an editorial pager as a child fragment under a toolbar with a search field, and turns the
 * field's text, clicks, focus and keyboard actions into search requests on the injected view
 * model. Whether the search is open is held in one flag: openSearch and performSearch change it,
 * and updateSearchUi sets the hint, focus and icon animation only when it flips. Dependencies are
 * injected in onAttach, the child pager is built from the argument bundle in onCreate, and the
 * views are wired in onViewCreated. Between onPause and onStart the open query is saved to and
 * restored from the state saver, with the text watcher detached while the fragment is stopped.
 * Analytics sources from the activity or a deeplink are held until they can be handed to the
 * child.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.analytics.source.TabMenuSource
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.MenuTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabType
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.setTabType
import com.evdarix.courrierinternationallemag.features.menu.MenuFragmentModule
import com.evdarix.courrierinternationallemag.features.menu.MenuViewModel

import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.features.article.ArticleMenuState
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.navigation.NavigationInfo

import javax.inject.Inject

class SearchFragment : Fragment(), Completable2, AnalyticsSourceHolder, AnalyticsSourceProvider, CriToolbar.Callback,
    SwipeDismissible, Dismissible {

    /**
     * Filled by the Dagger component in onAttach, so these fields can be used from onCreate on;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: MenuViewModel

    @Inject
    lateinit var savedInstanceRepository: StateSaver

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var trackingService: DeviceInfo

    @Inject
    lateinit var userSettingsService: NightModeSettings

    @Inject
    lateinit var confManager: ConfManager<Configuration>

    @Inject
    lateinit var webviewService: ItemRegistry

    /**
     * View references bound in onViewCreated; touching them before that throws the lateinit
     * exception.
     */
    private lateinit var toolbar: MaterialToolbar
    private lateinit var toolbarUserBtn: ImageButton
    private lateinit var searchView: TextInputLayout
    private lateinit var searchField: TextInputEditText
    /**
     * Compared against its previous value in updateSearchUi, so the UI changes only on a
     * transition.
     */
    private var searchOpen: Boolean = false
    /**
     * One-shot flag set by isAvailable so that the next text change closes the search instead of
     * searching for the cleared text.
     */
    private var ignoreTextChange: Boolean = false

    /**
     * Source waiting to be forwarded to the child fragment; it is cleared once a child accepts it.
     */
    private var pendingSource: AnalyticsSource? = null

    /**
     * Acts as a close hook. When the search is open it clears the field and returns true, and the
     * watcher then sees the flag and calls performSearch(null, false), which closes the search.
     * When the search is closed it returns false and changes nothing.
     */
    override fun isAvailable(): Boolean {
        return if (searchOpen) {
            ignoreTextChange = true
            searchField.setText(null)
            true
        } else false
    }

    /**
     * Computed once, on first access, from the injected registry, so it must not be read before
     * injection in onAttach.
     */
    val searchTag: String by lazy { webviewService.getName(SearchFragment::class.java.simpleName) }

    override fun getTitle(): String = searchTag

    private val textWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Consumes the flag set by isAvailable: the cleared text is not searched, and the null
            // query closes the search.
            if (ignoreTextChange) {
                ignoreTextChange = false
                performSearch(null, false)
                return
            }

            // Comparing to true means a missing application or search config leaves auto-search
            // on. With auto-search disabled, only the keyboard search action runs a query.
            if (confManager.conf.application?.search?.autoSearchDisabled != true) {
                performSearch(s?.toString(), false)
            }
        }
    }

    /**
     * Read fresh from the arguments on each access, so onStart's rewrite of this entry changes
     * later reads. API 33 and later use the typed getter; older versions use the deprecated one
     * with a safe cast.
     */
    val navigationInfo: NavigationInfo?
        get() = if (AndroidVersions.isApi33OrLater()) {
            arguments?.getParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
        }

    /**
     * Setting a non-null source while added hands it to the first child, if that child is an
     * AnalyticsSourceHolder, and then drops it. Otherwise the source stays pending and onStart
     * applies it again. The getter returns only what is still pending.
     */
    override var source: AnalyticsSource?
        get() = pendingSource
        set(value) {
            pendingSource = value
            if (value != null && isAdded) {
                (childFragmentManager.fragments.getOrNull(0) as? AnalyticsSourceHolder)?.let {
                    it.source = value
                    pendingSource = null
                }
            }
        }

    /**
     * Rebuilds the tab item from the argument bundle on each call. Throws IllegalStateException
     * when the type is not the settings tab key, or when the id, hash or content URL is missing;
     * the other fields may be null.
     */
    fun getTabBarItem(): MenuTabBarItem {
        val type = arguments?.getString("editorial.type")
        val uniqueIdentifier = arguments?.getString("editorial.id")
        val tabTitle = arguments?.getString("editorial.tab_title")
        val navigation = (if (AndroidVersions.isApi33OrLater()) {
            arguments?.getParcelable(
                "editorial.navigation",
                NavigationConfiguration::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("editorial.navigation") as? NavigationConfiguration
        })
        val tabIcon = (if (AndroidVersions.isApi33OrLater()) {
            arguments?.getParcelable("editorial.tab_icon", ReusableIllustration::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("editorial.tab_icon") as? ReusableIllustration
        })
        val analyticsIdentifier = arguments?.getString("editorial.analytics_identifier")
        val analyticsData = arguments?.getBundle("editorial.analytics_data")?.toMap()
        val hash = arguments?.getString("editorial.hash")
        val parsingFilter = if (AndroidVersions.isApi33OrLater()) {
            arguments?.getParcelable("editorial.parsing_filter", StreamFilter::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("editorial.parsing_filter") as? StreamFilter
        }
        val contentUrl = arguments?.getString("editorial.content_url")
        // Check mandatory type, unique identifier, hash and content url
        check(type == TabType.SETTINGS.nameKey) {
            "MenuFragment must have a MenuTabBarItem in its bundle."
        }
        checkNotNull(uniqueIdentifier) {
            "MenuFragment must have a MenuTabBarItem with an unique id."
        }
        checkNotNull(hash) {
            "MenuFragment must have a MenuTabBarItem with a hash."
        }
        checkNotNull(contentUrl) {
            "MenuFragment must have a MenuTabBarItem with a contentUrl."
        }
        return MenuTabBarItem(
            setTabType(type),
            uniqueIdentifier,
            tabTitle,
            navigation,
            tabIcon,
            analyticsIdentifier,
            analyticsData,
            hash = hash,
            parsingFilter = parsingFilter,
            contentUrl = contentUrl
        )
    }

    /**
     * Opening from the plain menu state also resets the query to "" and moves the view model to
     * the empty state. In any other state the query is kept.
     */
    fun openSearch() {
        val wasOpen = searchOpen
        searchOpen = true
        updateSearchUi(wasOpen)
        val searchState = viewModel.searchState
        if (searchState.value == ArticleMenuState.MenuState) {
            viewModel.searchQuery = ""
            searchState.value = ArticleMenuState.EmptyMenuState
        }
    }

    /**
     * The search is open only for a non-null query without forceCancel. For example, ("abc",
     * false) opens it, while (null, false) and ("abc", true) close it, and ("", false) keeps it
     * open because an empty string is not null. The view model receives the query and the flag in
     * every case.
     */
    fun performSearch(query: String?, forceCancel: Boolean) {
        val wasOpen = searchOpen
        searchOpen = !forceCancel && query != null
        updateSearchUi(wasOpen)
        viewModel.search(query, forceCancel)
    }

    /**
     * Returns at once when the state did not flip, so repeated opens do not restart the icon
     * animation or move focus again. Opening focuses the field, shows the active hint and plays
     * the search-to-back animation; closing does the reverse.
     */
    fun updateSearchUi(wasOpen: Boolean) {
        if (wasOpen == searchOpen) return
        if (searchOpen) {
            searchField.requestFocus()
            searchField.hint = confManager.conf.application?.search?.placeholderActive
            searchView.startIconDrawable = ResourcesCompat.getDrawable(resources, R.drawable.avd_trimclip_searchback_search_to_back, null)
            (searchView.startIconDrawable as? AnimatedVectorDrawable)?.start()
        } else {
            searchField.clearFocus()
            searchField.hint = confManager.conf.application?.search?.placeholderIdle
            searchView.startIconDrawable = ResourcesCompat.getDrawable(resources, R.drawable.avd_trimclip_searchback_back_to_search, null)
            (searchView.startIconDrawable as? AnimatedVectorDrawable)?.start()
        }
    }

    // region injection

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before onCreate, where the injected fields and
        // searchTag are first used.
        DaggerMenuFragmentComponent.builder()
            .appComponent(getActivityStore())
            .menuFragmentModule(MenuFragmentModule(this))
            .build()
            .inject(this)
    }

    // endregion

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Building the tab item here makes a missing or wrong argument fail at creation rather
        // than later.
        val navigationInfo = navigationInfo
        val tabBarItem = getTabBarItem()

        checkNotNull(tabBarItem.contentUrl) {
            "MenuFragment must have a MenuTabBarItem with a contentUrl."
        }
        // The pager gets this fragment's search tag and the editorial configuration from the
        // arguments, falling back to the article configuration when that entry is absent.
        val editorialPagerFragment = EditorialPagerFragment.newInstance(
            searchTag,
            (if (AndroidVersions.isApi33OrLater()) {
                arguments?.getParcelable("editorial.editorial_configuration", EditorialConfiguration::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>("editorial.editorial_configuration") as? EditorialConfiguration
            }) ?: EditorialConfiguration.EditorialArticleConfiguration(),
            tabBarItem.type.nameKey,
            tabBarItem.analyticsIdentifier,
            tabBarItem.analyticsData,
            tabBarItem.hash,
            navigationInfo
        )
        // add single deeplink parameter
        editorialPagerFragment.arguments?.putParcelable("lmd_navigation_controller_arg_navigation_info", navigationInfo)

        // Replace removes any fragment already in the container. The source setter, the
        // searchState observer and onDone all address the first child in the list.
        childFragmentManager.beginTransaction().replace(com.appsflyer.R.id.container, editorialPagerFragment).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onStop() {
        super.onStop()
        // The watcher is removed when the fragment stops so that onStart's setText cannot trigger a
        // search; onStart adds it back after restoring.
        searchField.removeTextChangedListener(textWatcher)
    }

    override fun onPause() {
        super.onPause()
        arguments?.remove("extra_back_from_clear_flags")
        searchView.hideKeyboard()
        // Only an open search's text is saved. A closed search saves null, so onStart restores an
        // empty field.
        val state = if (searchOpen) searchField.text?.toString() else null
        savedInstanceRepository.saveState(bundleOf(SAVED_INSTANCE_SEARCH_KEY to state))
    }

    override fun onResume() {
        // The activity's source goes through this fragment's own setter and is then cleared on the
        // activity, so it is used only once.
        super.onResume()
        (activity as? AnalyticsSourceHolder)?.source?.let { source = it }
        (activity as? AnalyticsSourceHolder)?.source = null
    }

    override fun onStart() {
        super.onStart()
        // Restores whatever onPause saved; a missing bundle or key gives a null query.
        val savedState = savedInstanceRepository.restoreState()
        val search = savedState?.getString(SAVED_INSTANCE_SEARCH_KEY)
        // Runs while the watcher is detached (removed in onStop, added back below), so restoring
        // the text does not start a search.
        searchField.setText(search)
        // forceCancel is true, so the search always ends up closed here, even with restored text;
        // the view model still receives the restored query.
        performSearch(search, true)
        searchField.addTextChangedListener(textWatcher)
        // Applies again any source the setter could not deliver earlier.
        source = pendingSource

        // handle a single deeplink
        navigationInfo?.let { info ->
            info.fromNavigationInfo?.let { source = it }
            // The entry is overwritten with a NavigationInfo built only from the deeplink info,
            // with its opening mode stripped and the other two arguments null, so later reads of
            // navigationInfo get this reduced entry.
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(info.deeplinkInfo?.stripOpeningMode(), null, null)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppBarLayout>(R.id.appbar_layout)
        toolbar = view.findViewById(R.id.toolbar)
        toolbarUserBtn = view.findViewById(R.id.toolbar_user_menu_btn)
        searchView = view.findViewById(R.id.search_view)
        searchField = view.findViewById(R.id.search_field)
        toolbarUserBtn.setOnClickListener {
            onUserMenuClicked()
        }
        // The hint follows the current state because the view can be recreated while the search is
        // open.
        searchField.hint = if (searchOpen) {
            confManager.conf.application?.search?.placeholderActive
        } else {
            confManager.conf.application?.search?.placeholderIdle
        }
        // The search-to-back drawable is set in both states: when started it ends on the back
        // arrow for an open search, and when reset it shows its first frame.
        searchView.startIconDrawable = ResourcesCompat.getDrawable(resources, R.drawable.avd_trimclip_searchback_search_to_back, null)

        if (searchOpen) {
            searchField.requestFocus()
            (searchView.startIconDrawable as? AnimatedVectorDrawable)?.start()
        } else {
            searchField.clearFocus()
            (searchView.startIconDrawable as? AnimatedVectorDrawable)?.reset()
        }

        // Both a click and gaining focus open the search. One tap can call openSearch twice, and
        // the second call changes no UI because updateSearchUi ignores a non-change.
        searchField.setOnClickListener {
            openSearch()
        }
        searchField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                openSearch()
            }
        }
        // While the search is open, the start icon acts as a back button: isAvailable clears the
        // field, which closes the search through the watcher, and the keyboard is hidden.
        searchView.setStartIconOnClickListener {
            if (searchOpen) {
                isAvailable()
                (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
            } else {
                openSearch()
            }
        }
        // The keyboard search action always searches the current text, even when auto-search is
        // disabled, and returns true to consume the action; other actions fall through.
        searchField.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(searchField.text?.toString(), false)
                (v?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // The toolbar tint comes from the tab's navigation background color, resolved for the
        // current night mode. It falls back to the toolbar_color resource when any part of that
        // chain is null.
        val backgroundTint = getTabBarItem().navigation?.backgroundColor
            ?.resolveColor(userSettingsService.getNightModeToClassName())
            ?: ResourcesCompat.getColor(resources, R.color.toolbar_color, null)
        val backgroundTintStateList = ColorStateList.valueOf(backgroundTint)
        toolbar.backgroundTintList = backgroundTintStateList

        // Exactly one of the login item and the user button is visible: the login item when there
        // is no current user, the user button otherwise.
        viewModel.currentUser.observe(viewLifecycleOwner, {
            toolbar.menu.findItem(R.id.toolbar_login_btn).isVisible = it == null
            toolbarUserBtn.isVisible = it != null
        })

        // Each search state change is pushed to the child pager, if the first child is one.
        viewModel.searchState.observe(viewLifecycleOwner, {
            (childFragmentManager.fragments.getOrNull(0) as? EditorialPagerFragment)?.setUiState(it)
        })
    }

    // endregion

    // region CriToolbar.Callback implementation

    override fun onSubscribeClicked() {
        // The same source object is used for the tracked event and for the subscription
        // navigation.
        val source = TabMenuSource
        viewModel.track(
            AnalyticsEvent2(
                AnalyticsDataHolder(getTabBarItem().analyticsData),
                source
            )
        )
        // getTabBarItem is read again here, so the same argument checks apply and can throw.
        navigationController.openSubscriptionDeeplink(
            activity,
            NavigationInfo(null, source.key, null),
            getTabBarItem().navigation?.subscriptionDeeplink,
            false
        )
    }

    override fun onUserMenuClicked() {
        navigationController.openSettings(
            NavigationInfo(null, TabMenuSource.key, null)
        )
    }

    // endregion

    // region AnalyticsSourceProvider interface

    override val analyticsSource: AnalyticsSource
        get() = TabMenuSource

    // endregion

    // region Dismissible interface

    override fun isSelected() = true

    // endregion

    // region Completable interface

    override fun onDone() {
        // childFragmentManager throws when the fragment is not attached, so this return keeps late
        // callbacks from crashing.
        if (!isAdded) return
        (childFragmentManager.fragments.getOrNull(0) as? EditorialPagerFragment)?.onDone()
    }

    // endregion

    companion object {
        /**
         * Key for the saved query in the state saver's bundle; the stored value may be null.
         */
        private const val SAVED_INSTANCE_SEARCH_KEY = "saved_instance_search_key"
    }

}
