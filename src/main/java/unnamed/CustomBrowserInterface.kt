/*
 * The contract the host app implements for the in-app browser. Calls that need UI take a
 * FragmentActivity or a Context, and handleAction receives its parameters as a mutable HashMap of
 * untyped values.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/**
 * What the in-app browser asks of the app: back navigation, the JS actions and links of the page,
 * sharing and the request headers.
 */
interface CustomBrowserInterface {
    fun canGoBack(): Boolean

    fun handleAction(activity: FragmentActivity, url: String, action: String, parameters: HashMap<String, Any>)

    fun shareUrl(context: Context, url: String, sourceKey: String)

    fun getRequestHeaders(): Map<String, String>

    fun handleHttpUrl(activity: FragmentActivity, uri: Uri): Boolean

    fun handleOtherUrl(activity: FragmentActivity, uri: Uri): Boolean
}
