/*
 * Records which app the user shared to, and with what metadata. createIntent builds an intent
 * aimed at this receiver and packs tags, analytics data and a source string into one nested bundle
 * under ARG_SHARE_OPTIONS. onReceive reads the same keys back, adds the package name of the chosen
 * component, and sends a ShareEvent through the editorial component's analytics manager. The
 * private key constants are the only link between the two sides, so any key change must be made in
 * both.
 */
package fr.torralio.editorial.features.article.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.AndroidVersions
import androidx.core.content.IntentCompat
import unnamed.EditorialComponentProvider as EditorialComponentHolder
import androidx.core.os.BundleCompat
import unnamed.ShareEvent
import unnamed.ShareTagsArgument

class ShareIntentChooserReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Each dependency comes from the application context's component. If the context is not an
        // EditorialComponentHolder, or any getter yields null, the broadcast is dropped without
        // tracking.
        val configuration = (context.applicationContext as? EditorialComponentHolder)?.lmdEditorialComponent?.getModuleConfiguration() ?: return
        val analytics = (context.applicationContext as? EditorialComponentHolder)?.lmdEditorialComponent?.getAnalyticsManager() ?: return
        val analyticsService = (context.applicationContext as? EditorialComponentHolder)?.lmdEditorialComponent?.getAnalyticsService() ?: return
        // Intent.EXTRA_CHOSEN_COMPONENT is the extra the system chooser adds to report the target
        // the user picked. When it is absent, the event is tracked with a null package name.
        val chosenComponent: ComponentName? = if (AndroidVersions.isApi33OrLater()) {
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        }
        // This is null when the intent carries no options bundle, and then tags, analytics data
        // and source all fall back to null.
        val shareOptions = intent.getBundleExtra(ARG_SHARE_OPTIONS)
        val shareTags = shareOptions?.let {
            if (AndroidVersions.isApi33OrLater())
                ShareTagsArgument.getShareTags(it)
            else
                it.getSerializable(ARG_SHARE_TAGS)
        } as List<String>?
        val shareAnalyticsData = shareOptions?.let {
            if (AndroidVersions.isApi33OrLater())
                // The safe cast turns a stored value of any other type into null instead of
                // throwing.
                BundleCompat.getSerializable(it, ARG_SHARE_ANALYTICS_DATA, HashMap::class.java) as? HashMap<String, Any>
            else
                it.getSerializable(ARG_SHARE_ANALYTICS_DATA) as? HashMap<String, Any>
        }
        val source = configuration.mapToSource(shareOptions?.getString(ARG_SOURCE))
        analytics.trackEvent(ShareEvent(analyticsService, chosenComponent?.packageName, shareTags, shareAnalyticsData), source)
    }

    companion object factory {
        private const val ARG_SHARE_TAGS = "ARG_SHARE_TAGS"
        private const val ARG_SHARE_ANALYTICS_DATA = "ARG_SHARE_ANALYTICS_DATA"
        private const val ARG_SOURCE = "ARG_SOURCE"
        private const val ARG_SHARE_OPTIONS = "ARG_SHARE_OPTIONS"

        fun createIntent(
            context: Context,
            shareTags: List<String>?,
            shareAnalyticsData: HashMap<String, Any>?,
            source: String?
        ): Intent {
            return Intent(context, ShareIntentChooserReceiver::class.java).apply {
                val shareTagsList = ArrayList<String>()
                // A null tag list becomes an empty ArrayList, which the bundle stores as
                // Serializable, so onReceive gets an empty list rather than null.
                shareTags?.let { shareTagsList.addAll(it) }
                putExtra(
                    ARG_SHARE_OPTIONS,
                    Bundle().apply {
                        putSerializable(ARG_SHARE_TAGS, shareTagsList)
                        putSerializable(ARG_SHARE_ANALYTICS_DATA, shareAnalyticsData)
                        putString(ARG_SOURCE, source)
                    }
                )
            }
        }
    }
}
