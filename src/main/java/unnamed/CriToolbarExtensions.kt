/*
 * Fragment helpers that style a CriToolbar from tab bar configuration and user state.
 * configureToolbar reads the title, colours and illustration from the TabBarItem's navigation and
 * delegates to applyToolbarStyle with logo/title mode and the return arrow both off.
 * applyToolbarStyle installs the toolbar as the support action bar and resolves colours for the
 * night mode. It then sets the subscribe button, the user icon and the title margin, and finally
 * shows either the illustration or the text title.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabBarItem
import fr.torralio.foundation.element.ElementColor
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.uikit.illustration.ReusableIllustrationView
import unnamed.DensityUtils as DisplayUtils
import unnamed.ViewUtils as PlaceholderUtils

/**
 * Throws if the fragment is not attached, as requireActivity does.
 */
fun Fragment.getActivityStore() = requireActivity().requireCoreComponent()

fun Fragment.configureToolbar(
    toolbar: CriToolbar,
    containerStyle: DeviceInfo.ContainerStyle,
    nightMode: String,
    tabBarItem: TabBarItem,
    forceTitle: String? = null,
    toolbarIconsConfiguration: ConfigUserState
) {
    // A non-null forceTitle takes priority over the navigation title. Both may be null, which
    // leaves no text title.
    var title = forceTitle
    var backgroundColor = tabBarItem.navigation?.backgroundColor

    if (forceTitle == null) {
        title = tabBarItem.navigation?.titleText
    }

    applyToolbarStyle(
        toolbar,
        containerStyle,
        nightMode,
        title,
        tabBarItem.navigation?.accessibilityTitle,
        backgroundColor,
        tabBarItem.navigation?.tintColor,
        tabBarItem.navigation?.leftIllustration,
        false,
        false,
        toolbarIconsConfiguration
    )
}

fun Fragment.applyToolbarStyle(
    toolbar: CriToolbar,
    containerStyle: DeviceInfo.ContainerStyle,
    nightMode: String,
    title: String? = null,
    accessibilityTitle: String? = null,
    backgroundColor: ElementColor? = null,
    tintColor: ElementColor? = null,
    leftIllustration: ReusableIllustration? = null,
    showLogoOrTitle: Boolean,
    withReturnArrow: Boolean = false,
    toolbarIconsConfiguration: ConfigUserState
) {
    (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)

    val titleView = toolbar.titleView
    var newTitle = title

    // The title stays hidden unless the last step finds no illustration and a non-null title.
    titleView.visibility = View.GONE

    // accessibilityTitle only feeds the illustration's content description. The visible text still
    // uses title.
    if (accessibilityTitle != null) {
        newTitle = accessibilityTitle
    }

    // Configured colours are resolved against nightMode. Otherwise the toolbar and primary text
    // colour resources are used.
    val finalBackgroundColor =
        backgroundColor?.let { ColorResolver.resolve(it, nightMode) }
            ?: ResourcesCompat.getColor(resources, R.color.toolbar_color, null)
    val finalForegroundColor =
        tintColor?.let { ColorResolver.resolve(it, nightMode) }
            ?: ResourcesCompat.getColor(resources, R.color.text_primary_color, null)

    if (withReturnArrow) {
        toolbar.setNavigationIcon(R.drawable.ic_back_rubric)
    }

    // Define text title size, colour...
    toolbar.titleSize = containerStyle
    // toolbar.enabled stores showLogoOrTitle and is read below to hide the subscribe button and to
    // add the title margin.
    toolbar.enabled = showLogoOrTitle
    toolbar.setBackgroundColor(finalBackgroundColor)

    titleView.setTextColor(finalForegroundColor)

    // Define logo/title visibility.
    if (showLogoOrTitle) {
        titleView.gravity = Gravity.CENTER
    } else {
        titleView.gravity = Gravity.START
    }

    // The button's text and colours come from subscriptionButton when it is set, and from the
    // toolbar's defaults otherwise.
    if (!toolbarIconsConfiguration.hideSubscriptionButton && !toolbar.enabled) {
        val button = toolbar.subscribeButton

        button.text = toolbarIconsConfiguration.subscriptionButton?.text ?: toolbar.subscribeButtonTitle

        val textColor =
            toolbarIconsConfiguration.subscriptionButton?.tintColor?.let {
                ColorResolver.resolve(it, nightMode)
            }
                ?: toolbar.subscribeButtonTextColor

        button.setTextColor(textColor)

        val backgroundColor2 =
            toolbarIconsConfiguration.subscriptionButton?.backgroundColor?.let {
                ColorResolver.resolve(it, nightMode)
            }
                ?: toolbar.subscribeButtonBackgroundColor

        button.backgroundTintList = ColorStateList.valueOf(backgroundColor2)

        PlaceholderUtils.show(button)
    } else {
        PlaceholderUtils.hide(toolbar.subscribeButton)
    }

    if (toolbarIconsConfiguration.userLogged) {
        toolbar.userMenuButton.setImageResource(R.drawable.icon_user_logged_menu)
    } else {
        toolbar.userMenuButton.setImageResource(R.drawable.icon_user_menu)
    }

    // The 22 dp end margin is converted to pixels. Layout params that are not margin params are
    // left unchanged.
    if (toolbar.enabled) {
        val params =
            (titleView.layoutParams as? ViewGroup.MarginLayoutParams)
        params?.marginEnd = DisplayUtils.dpToPx(22)
    } else {
        val params =
            (titleView.layoutParams as? ViewGroup.MarginLayoutParams)
        params?.marginEnd = 0
    }

    // An illustration replaces the text title. Its content description falls back to a string
    // resource when newTitle is null, and the early return keeps the title view hidden.
    if (leftIllustration != null) {
        ReusableIllustrationView.loadIllustration(
            toolbar.logoLeft,
            leftIllustration,
            nightMode
        )
        toolbar.logoLeft.contentDescription =
            newTitle ?: toolbar.resources.getString(R.string.toolbar_logo_left_content_desc)
        return
    }

    if (title != null) {
        titleView.visibility = View.VISIBLE
        toolbar.title = title
    }
}
