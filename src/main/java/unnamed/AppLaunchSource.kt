/*
 * Launch sources are values: foreground carries no link and returns null for both lookups, while
 * the push and universal link sources hold a Uri and read both property sets from it through the
 * shared extension functions.
 */
package unnamed

import android.net.Uri

/**
 * Where the current app session was opened from (push, deeplink, universal link, plain foreground);
 * analytics reads its campaign properties from it.
 */
interface AppLaunchSource {

    /** The campaign fields ("src_medium", "src_campaign" …) the source carries, or null. */
    fun getCampaignProperties(mediums: Map<String, Any>?, campaigns: Map<String, Any>?): Map<String, Any?>?

    /** The source's parameters whose names start with one of the prefixes, or null. */
    fun getPrefixProperties(prefixes: List<String>?): Map<String, Any?>?
}

/** The launch sources that carry no link. */
object LaunchSources {

    /** The app came back to the foreground without a push or a link. */
    val foreground: AppLaunchSource = object : AppLaunchSource {
        // Returns null whatever it is given, since there is no link to read.
        override fun getCampaignProperties(mediums: Map<String, Any>?, campaigns: Map<String, Any>?): Map<String, Any?>? = null
        override fun getPrefixProperties(prefixes: List<String>?): Map<String, Any?>? = null
        // Gives the plain name foreground instead of the default name of an anonymous object.
        override fun toString(): String = "foreground"
    }
}

/** The app was opened by a push that carries a link. */
data class AppLaunchSourcePushUrl(val uri: Uri) : AppLaunchSource {

    /**
     * The mediums and campaigns maps are copied with nullable key types to match the extension's
     * parameters; a null map is passed on as null.
     */
    override fun getCampaignProperties(mediums: Map<String, Any>?, campaigns: Map<String, Any>?): Map<String, Any?>? =
        uri.extractCampaignSource(mediums?.toMap<String?, Any?>(), campaigns?.toMap<String?, Any?>())

    /**
     * Null prefixes are passed to the extension unchanged.
     */
    override fun getPrefixProperties(prefixes: List<String>?): Map<String, Any?>? = uri.extractPrefixedParams(prefixes)
}

/** The app was opened by an http(s) link it declares (universal / app link). */
data class AppLaunchSourceUniversalLink(val uri: Uri) : AppLaunchSource {

    /**
     * Same lookup as the push source; the two differ only in type, which is what tells how the app
     * was opened.
     */
    override fun getCampaignProperties(mediums: Map<String, Any>?, campaigns: Map<String, Any>?): Map<String, Any?>? =
        uri.extractCampaignSource(mediums?.toMap<String?, Any?>(), campaigns?.toMap<String?, Any?>())

    override fun getPrefixProperties(prefixes: List<String>?): Map<String, Any?>? = uri.extractPrefixedParams(prefixes)
}
