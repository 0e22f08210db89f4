/*
 * Collects device and app details once, at construction, and embeds them in an HTML page as a JSON
 * object assigned to the global applicationVars, inside a script placed right after the opening
 * head tag.
 */
package unnamed

import android.content.Context
import android.os.Build
import fr.torralio.cmp.R
import java.util.regex.Matcher
import org.json.JSONObject

class AppVarsInjector(context: Context) : WebViewInjector {
    val appVars = HashMap<String, Any>().apply {
        val packageInfoHelper = PackageInfoHelper
        val deviceType = if (context.resources.getBoolean(R.bool.is_tablet)) {
            "tablet"
        } else {
            "phone"
        }
        val appVersion = packageInfoHelper.getAppVersion(context)
        val bundleId = packageInfoHelper.getBundleId(context)

        put("deviceType", deviceType)

        put("bundleId", bundleId)
        put("modelName", packageInfoHelper.modelName)

        put("deviceManufacturer", packageInfoHelper.deviceManufacturer)
        put("deviceModel", packageInfoHelper.deviceModel)

        put("platformVersion", Build.VERSION.SDK_INT)

        put("appVersion", appVersion)
        put("platformName", "Android")
    }

    override fun injectAppVars(html: String): String {
        val appVarsContent = JSONObject(appVars)

        val appVarsJavascript = """var applicationVars = $appVarsContent;"""
        val appVarsScript = """<script type="text/javascript">$appVarsJavascript</script>"""

        // The lazy match with dot-all and ignore-case stops at the first '>', even across line
        // breaks, and accepts uppercase tags.
        val headRegex = Regex("""(<head.*?>)""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))

        if (headRegex.containsMatchIn(html)) {
            // $1 keeps the matched tag, and quoting stops any '$' or '\' in the JSON from being
            // read as a group reference.
            return html.replaceFirst(headRegex, "$1${Matcher.quoteReplacement(appVarsScript)}")
        } else {
            // A page without a head tag is rejected rather than returned unchanged.
            throw IllegalStateException("applicationVars injection failed.")
        }
    }
}
