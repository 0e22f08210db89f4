/*
 * Click listener that asks the rubrics fragment's navigation controller to go back.
 */
package unnamed

import android.view.View

class NavigationClickListener(private val myRubricsFragment: MyRubricsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        myRubricsFragment.navigationController.goBack()
    }
}
