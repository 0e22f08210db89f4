/*
 * One-shot layout listener: on the first global layout where the title has a non-zero measured
 * size, it unregisters itself and applies the toolbar's titleTextSize.
 */
package com.evdarix.courrierinternationallemag.application.utils.view

import android.widget.TextView
import android.view.ViewTreeObserver

class TitleSizeListener(
    private val titleView: TextView,
    private val toolbar: CriToolbar
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (titleView.measuredWidth > 0 && titleView.measuredHeight > 0) {
            titleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            titleView.textSize = toolbar.titleTextSize
        }
    }
}
