/*
 * Forwards a received string value, which may be null, to the host fragment's shareCanonicalUrl.
 */
package unnamed

import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LifecycleValueCallback(
    private val host: CustomBrowserFragment
) : ValueCallback<String> {
    
    override fun onReceiveValue(value: String?) {
        // Runs on the main dispatcher within the fragment's lifecycle scope.
        host.lifecycleScope.launch(Dispatchers.Main) { host.shareCanonicalUrl(value) }
    }
}
