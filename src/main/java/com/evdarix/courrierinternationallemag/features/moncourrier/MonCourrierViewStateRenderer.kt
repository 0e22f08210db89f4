package com.evdarix.courrierinternationallemag.features.moncourrier

import android.view.View
import unnamed.MonCourrierFragment

/**
 * Applies a MonCourrierViewState to the fragment by showing either the no-account view or the
 * content container and hiding the other. It implements a function type over a nullable state. A
 * null state matches neither branch and leaves the views unchanged.
 */
class MonCourrierViewStateRenderer(
    private val fragment: MonCourrierFragment
) : (MonCourrierViewState?) -> Unit {

    override fun invoke(viewState: MonCourrierViewState?) {
        if (viewState == MonCourrierViewState.ConnectionWall) {
            // The Content branch never resets this button's visibility.
            fragment.monCourrierNoAccountView.setCreateAccountBtnVisibility(true)
            fragment.monCourrierNoAccountView.visibility = View.VISIBLE
            fragment.container.visibility = View.GONE
        } else if (viewState == MonCourrierViewState.Content) {
            fragment.monCourrierNoAccountView.visibility = View.GONE
            fragment.container.visibility = View.VISIBLE
        }
    }
}
