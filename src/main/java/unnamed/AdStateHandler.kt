/*
 * Maps each ad load state to one change on the ads activity: the loading label's visibility, or
 * closing the screen.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import fr.torralio.googleads.GoogleAdsActivity

/**
 * Drives the ads screen from the ad flow's state: the loading text shows while the ad loads and
 * hides once the ad is displayed; when ads are off or no ad could be loaded the screen closes with
 * no result, so the page it covers goes on.
 */
class AdStateHandler(private val activity: GoogleAdsActivity) : Observer<LoadState> {
    override fun onChanged(value: LoadState) {
        when (value) {
            LoadState.Loading -> activity.loadingText.visibility = View.VISIBLE
            LoadState.Displayed -> activity.loadingText.visibility = View.GONE
            // Both states end in the same finishWithResult(false) call; any other state reaches
            // the empty branch and changes nothing.
            LoadState.Inactive, LoadState.Finished -> activity.finishWithResult(false)
            else -> {}
        }
    }
}
