/*
 * Custom app toolbar that inflates its own title, logo, subscribe and user-menu views into a
 * MaterialToolbar. Clicks on the subscribe and user-menu buttons go to
 * ToolbarNavigationClickListener and UserMenuClickListener, and each is given this toolbar. The
 * title's text size is chosen once, after the first layout, by TitleSizeListener reading
 * titleTextSize, which depends on titleSize and on how many lines the title wrapped to.
 */
package com.evdarix.courrierinternationallemag.application.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.evdarix.courrierinternationallemag.R
import fr.torralio.uikit.illustration.ReusableIllustrationView
import unnamed.DeviceInfo.ContainerStyle
import unnamed.ToolbarNavigationClickListener
import unnamed.UserMenuClickListener

class CriToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialToolbar(context, attrs, NO_FLAGS) {

    @JvmField
    var enabled = false

    val subscribeButtonTitle: String = context.getString(R.string.toolbar_abo_btn_title)
    val subscribeButtonTextColor: Int = context.getColor(R.color.toolbar_subscribe_button_text_color)
    val subscribeButtonBackgroundColor: Int = context.getColor(R.color.toolbar_subscribe_button_background_color)

    var titleSize = ContainerStyle.S
    var callback: CriToolbarCallback? = null

    val logoLeft: ReusableIllustrationView
    val titleView: TextView
    val buttonLayout: View
    val subscribeButton: MaterialButton
    val userMenuButton: ImageButton

    /**
     * lineCount is only meaningful once the TextView has been laid out, which is why
     * TitleSizeListener reads this after layout. One line gives 24, in sp as TextView.textSize
     * takes it; a wrapped title shrinks by titleSize, so the default S with two lines gives 17.
     */
    internal val titleTextSize: Float
        get() = if (titleView.lineCount > 1) {
            when (titleSize) {
                ContainerStyle.L, ContainerStyle.XL -> 18f
                ContainerStyle.M, ContainerStyle.S -> 17f
                ContainerStyle.XS -> 16f
            }
        } else {
            24f
        }

    /**
     * The layout must be inflated into this toolbar before the findViewById lookups, or they find
     * nothing. The layout listener is registered here so that sizing waits for the first layout.
     */
    init {
        val color = ResourcesCompat.getColor(resources, R.color.toolbar_color, null)

        // Inflate layout
        inflate(context, R.layout.toolbar, this)

        // Find elements
        logoLeft = findViewById(R.id.toolbar_logo_left)
        titleView = findViewById(R.id.toolbar_title_tv)
        buttonLayout = findViewById(R.id.toolbar_btn_layout)
        subscribeButton = findViewById(R.id.toolbar_subscribe_btn)
        userMenuButton = findViewById(R.id.toolbar_user_menu_btn)

        // Add listeners
        titleView.viewTreeObserver.addOnGlobalLayoutListener(TitleSizeListener(titleView, this))
        subscribeButton.setOnClickListener(ToolbarNavigationClickListener(this))
        userMenuButton.setOnClickListener(UserMenuClickListener(this))
    }

    /**
     * Functions to update the toolbar
     */
    fun setTitle(text: String?) {
        titleView.text = text
        titleView.invalidate()
    }

    companion object {
        const val NO_FLAGS = 0

    }

    interface CriToolbarCallback {
        fun onUserMenuClicked()
        fun onSubscribeClicked()
    }

    /** The name some screens implement [CriToolbarCallback] under. */
    interface Callback : CriToolbarCallback
}
