package unnamed

import android.view.View

// Forwards clicks to the fragment's navigation controller.
class NavigationClickListener2(
    val host: RubricFragment
) : View.OnClickListener {

    /**
     * The controller is read on every click, so a controller replaced on the host after this
     * listener is attached is still the one used.
     */
    override fun onClick(view: View) {
        val fragment = host
        val controller = fragment.navigationController
        controller.goBack()
    }
}
