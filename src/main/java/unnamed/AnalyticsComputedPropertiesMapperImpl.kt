/*
 * Turns analytics property keys into values for a given provider, either one key at a time or for
 * a whole map of output names to keys. A key is a base name optionally followed by "~"-separated
 * modifiers. `resolve` looks the base name up in this order: the caller's extra map, the user's
 * analytics info, the prefixed editorial and consent families, and finally the fixed table in
 * `resolveComputed`. The modifiers then cast or reformat the resolved value from left to right.
 * `convertToMap` runs `convert` on every value and drops any entry whose result is null.
 */
package unnamed

import unnamed.CmpService as AnalyticsTracker

import android.content.res.Resources
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import unnamed.EditorialAnalyticsDataService as SettingsStore

/**
 * The injected services are only read here, once per lookup. Nothing is cached between calls, so
 * each conversion reflects the current user, consent and device state.
 */
class AnalyticsComputedPropertiesMapperImpl @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val userInfoService: UserInfoService,
    private val deviceInfo: DeviceInfo,
    private val deviceRegionService: DeviceRegionService,
    private val debugSettingsService: DebugSettingsService,
    private val cmpService: AnalyticsTracker,
    private val abTestingDataSource: ABTestingDataSource,
    private val notificationManagerHelper: Toggleable,
    private val userSettingsService: NightModeSettings,
    private val userPreferences: PreferencesStore,
    private val advertisingIdService: StringProvider,
    private val editorialAnalyticsDataService: SettingsStore,
    private val pianoAnalyticsDataService: PianoAnalyticsDataService,
    private val appsFlyerService: AppsFlyerService,
    private val myRubricsEmbeddedContentService: RubricsEmbeddedView
) : DataConverter {
    override fun convert(
        key: String,
        source: Any?,
        extraMap: Map<String, Any?>?,
        provider: String
    ): Any? {
        Logger.forest.debug("map property $key with extra map: $extraMap")
        // For example, "user.is_subscriber~bool~not" splits into ["user.is_subscriber", "bool",
        // "not"]. The first element is the base name and the rest are modifiers.
        val properties = key.split("~")
        val currentKey = properties[0]

        // If the base value is null, the modifiers never run and the whole key yields null.
        var result: Any? = resolve(currentKey, source, extraMap, provider) ?: return null
        if (properties.size < 2) return result

        // Modifiers chain, each one receiving the previous result. For example, a resolved true
        // through "int" becomes 1, and a resolved "TRUE" through "bool~not" becomes false. A
        // modifier the `when` does not list leaves the value untouched, and a failed cast turns
        // the value into null for the rest of the chain.
        properties.subList(1, properties.size).forEach { modifier ->
            // cast on the fly
            result = when (modifier) {
                "string" -> result?.toString()
                "int" -> when (result) {
                    is Number -> (result as? Number)?.toInt()
                    is String -> (result as? String)?.toIntOrNull()
                    is Boolean -> (result as? Boolean)?.let { if (it) 1 else 0 }
                    else -> null
                }
                "bool" -> when (result) {
                    is Boolean -> result as? Boolean
                    is Number -> (result as? Int)?.let { if (it == 1) true else if (it == 0) false else null }
                    is String -> (result as? String)?.let { if (it.equals("true", ignoreCase = true) || it == "1") true else if (it.equals("false", ignoreCase = true) || it == "0") false else null }
                    else -> null
                }
                "not" -> (result as? Boolean)?.let { !it }
                "lowercased" -> result?.toString()?.lowercase(Locale.getDefault())
                "uppercased" -> result?.toString()?.uppercase(Locale.getDefault())
                "uppercasedFirst" -> result?.toString()?.let {
                    // An empty string has no first character to capitalise, so it is passed
                    // through unchanged.
                    if (it.isNotEmpty()) "${it.first().uppercase()}${it.substring(1)}" else result
                }
                "stringFr" -> when (result?.toString()) {
                    "true" -> "oui"
                    "false" -> "non"
                    else -> modifier
                }
                else -> result
            }
        }
        return result
    }

    /**
     * In `data`, each entry's key is the name written to the output and its value is the key
     * expression passed to `convert`. Keys that resolve to null are left out of the result
     * entirely rather than stored as null.
     */
    override fun convertToMap(
        data: Map<String, String>,
        source: Any?,
        extraMap: Map<String, Any?>?,
        provider: String
    ): LinkedHashMap<String, Any> {
        // A linked map keeps output entries in the same order as `data` iterates.
        val map = linkedMapOf<String, Any>()
        data.forEach { (key, value) ->
            convert(
                key = value,
                source = source,
                extraMap = extraMap,
                provider = provider
            )?.let { convertedValue ->
                map[key] = convertedValue
            }
        }
        return map
    }

    /**
     * `extraName` receives the provider from `convert`. The editorial data service uses it to
     * choose which stored map to read.
     */
    private fun resolve(
        key: String,
        source: Any?,
        extraMap: Map<String, Any?>?,
        extraName: String
    ): Any? {
        // Extra-map entries take precedence over every other source. A key mapped to null in the
        // extra map falls through to the next source instead of stopping the lookup.
        extraMap?.get(key)?.let {
            return it
        }

        // The user is fetched once here and reused by `resolveComputed`, so all user-based keys in
        // one lookup come from the same snapshot.
        val user = userInfoService.getUser()
        user.analyticsInfo?.get(key)?.let {
            return it
        }

        // For example, "app.last_teaser.title" looks up "title" in the teaser map stored for this
        // provider. A missing map or sub-key gives null.
        if (key.startsWith("app.last_teaser.")) {
            val teaserData = editorialAnalyticsDataService.loadMap(extraName)
            val subKey = key.removePrefix("app.last_teaser.")
            return teaserData?.get(subKey)
        } else if (key.startsWith("app.last_article.")) {
            val articleData = editorialAnalyticsDataService.loadMapByKey(extraName)
            val subKey = key.removePrefix("app.last_article.")
            return articleData?.get(subKey)
        } else if (key.startsWith("cmp.category_consent_status.")) {
            val cmpCategory = key.removePrefix("cmp.category_consent_status.")
            return cmpService.getSpan(cmpCategory)?.name?.lowercase()
        } else {
            return resolveComputed(key, source, user)
        }
    }

    /**
     * The `when` is checked top to bottom and the first matching branch wins. Any key not covered
     * is logged and yields null, so `convertToMap` omits it.
     */
    private fun resolveComputed(
        key: String,
        source: Any?,
        user: User
    ): Any? {
        return when {
            key == "device.type" -> deviceInfo.deviceType
            key == "device.type_forecast" -> deviceInfo.platform
            key == "device.system_language" -> DeviceInfo.language
            key == "device.identifier" -> deviceInfo.getAndroidId()
            key == "device.advertisingId" -> advertisingIdService.get()
            key == "device.advertising_id" -> advertisingIdService.get()
            // This branch produces a Boolean, never null, so the key is always present in mapped
            // output.
            key == "device.advertising_id_available" -> advertisingIdService.get() != null
            key == "app.selected_tab_id" -> userPreferences.getUserId()
            key == "app.selected_tab_title" -> userPreferences.getSessionId()
            key == "app.push_authorized" -> notificationManagerHelper.isChecked
            key == "app.batch_identifier" -> com.batch.android.Batch.User.getInstallationID()
            key == "app.ab_testing_id" -> abTestingDataSource.abTestingId
            key == "app.appsflyer_id" -> {
                appsFlyerService.appsFlyerId
            }
            // Maps the stored theme preference to a French label. Any value other than LIGHT or
            // DARK, including null, reads as "Automatique".
            key == "app.user_selected_theme" -> when (userSettingsService.getSystemPreferences()) {
                NightMode.LIGHT -> "Clair"
                NightMode.DARK -> "Sombre"
                else -> "Automatique"
            }

            // Any class name other than "light" is reported as "Sombre".
            key == "app.effective_theme" ->
                if (userSettingsService.getWebviewNightModeToClassName() == "light") "Clair" else "Sombre"

            // Falls back to the configured application base URL when the editorial service has no
            // id.
            key == "app.current_article.back.article_url" -> editorialAnalyticsDataService.getId()
                ?: confManager.getConf().application?.baseUrl

            key == "app.rubrics_customization_count" -> myRubricsEmbeddedContentService.getRubricIds().count()
            key == "app.rubrics_customization_ids" -> myRubricsEmbeddedContentService.getRubricIds()

            key == "app.has_rubrics_customization" -> myRubricsEmbeddedContentService.getRubricIds()
                .isNotEmpty()

            // Uses the system display metrics, not an activity's, converting the pixel width to
            // dp.
            key == "app.window_width" -> DensityUtils.pxToDp(Resources.getSystem().displayMetrics.widthPixels)
            key == "user.is_logged_in" -> user.isRegistered
            key == "user.is_promo_offer" -> user.isPromoOffer
            // Unregistered users always report "anonyme", whatever `userClass` holds.
            key == "user.user_class" -> if (user.isRegistered) user.userClass else "anonyme"
            key == "user.is_subscriber" -> user.isPremium
            key == "user.is_subscriber_without_account" -> user.isGuestSubscriber
            key == "user.is_premium" -> user.hasPremiumService
            key == "user.is_beneficiary" -> user.isBeneficiary
            key == "user.is_student" -> user.isStudent
            key == "user.population" -> user.userCategory
            key == "user.user_category" -> user.userCategory
            key == "user.id" -> user.userId
            key == "user.remaining_quota" -> user.remainingQuota
            key == "user.selection_code" -> user.resolveSelectionCode()
            // Branch order matters: a premium-service user gets "ABONNE" even if they also hold a
            // store receipt. A user matching none of the three gets null, so the key is omitted.
            key == "user.composite_selection_code" -> when {
                user.hasPremiumService -> user.resolveSelectionCode() ?: "ABONNE"
                user.hasSubscriptionReceipt -> user.resolveSelectionCode() ?: "ABONNE_GOOGLEPLAY"
                user.isRegistered -> "INSCRIT"
                else -> null
            }
            key == "user.product_code" -> user.productCode
            key == "user.composite_product_code" -> user.premiumService
            key == "user.magento_id" -> user.rawMagentoId ?: user.userId
            // The `?: user.userId` fallback binds only to the else branch, so a guest subscriber
            // whose `fakeMagentoId` is null resolves to null.
            key == "user.magento_id_with_fake" -> if (user.isGuestSubscriber) user.fakeMagentoId else user.rawMagentoId
                ?: user.userId

            key == "user.country_code" -> user.countryCode
            key == "user.address_postal_code" -> user.postalCode
            key == "user.subscription_device" -> user.subscriptionDevice
            key == "user.subscription_app" -> user.subscriptionApp
            key == "user.subscription_source" -> user.subscriptionSource
            key == "user.max_offered_articles" -> user.maxOfferedArticles
            key == "user.subscription_range_days" -> user.subscriptionRangeDays
            // The date keys format through DateUtils. A null date stays null rather than producing
            // an empty string.
            key == "user.subscription_begin_date" -> user.subscriptionBeginDate?.let { DateUtils.formatDate(it) }
            key == "user.subscription_end_date" -> user.subscriptionEndDate?.let { DateUtils.formatDate(it) }
            key == "user.subscription_card_expiration_date" -> user.subscriptionCardExpirationDate?.let {
                DateUtils.formatDate(
                    it
                )
            }

            key == "user.subscription_order_date" -> user.subscriptionOrderDate?.let { DateUtils.formatDate(it) }
            key == "user.is_beta_tester" -> user.isBetaTester
            key == "user.login_method" -> user.loginMethod
            key == "device.region_code" -> deviceRegionService.getDeviceRegionCode()
            // Returns the caller-supplied `source` object as is.
            key == "event.source" -> source
            // For example, "app.pager_customization.home.tab.title" gives the sub-key
            // "home.tab.title", which splits into pager "home" and property "tab.title". With no
            // dot, the property part joins to an empty string.
            key.startsWith("app.pager_customization.") -> {
                val subKey = key.removePrefix("app.pager_customization.")
                // Sub key is "<pager id>.<property path>"
                val pagerViewId = subKey.split(".", limit = 2)
                val pageView = pagerViewId.firstOrNull() ?: return null
                val customization = editorialAnalyticsDataService.buildMap(pageView)
                customization?.get(pagerViewId.drop(1).joinToString())
            }

            key.startsWith("cmp.has_category_consent.") -> {
                val cmpCategory = key.removePrefix("cmp.has_category_consent.")
                val cmpStatus = cmpService.getSpan(cmpCategory)

                // Three outcomes: true when the category is ALLOWED, false for any other status,
                // and null when there is no status, which drops the key.
                if (cmpStatus != null) cmpStatus == PermissionStatus.ALLOWED else null
            }

            key == "cmp.consent_status" -> cmpService.name
            // This key and "cmp.consent_piano" are computed identically, both comparing the Piano
            // consent mode with OPTIN.
            key == "cmp.consent_at" -> pianoAnalyticsDataService.getConsent() == PianoConsentState.Mode.OPTIN
            key == "cmp.consent_piano" -> pianoAnalyticsDataService.getConsent() == PianoConsentState.Mode.OPTIN
            key == "cmp.consent_categories" -> cmpService.orderedAttributes
            // Gives the hour of day, 0 to 23, in the device's default time zone. The next branch
            // gives the same for Paris time.
            key == "global.date_hour_user" -> Calendar.getInstance(
                TimeZone.getDefault(),
                Locale.FRANCE
            ).get(Calendar.HOUR_OF_DAY)

            key == "global.date_hour_paris" -> Calendar.getInstance(
                TimeZone.getTimeZone("Europe/Paris"),
                Locale.FRANCE
            ).get(Calendar.HOUR_OF_DAY)

            // Gives the French weekday name with its first letter titlecased, for example "lundi"
            // becomes "Lundi". The Paris variant differs only in time zone.
            key == "global.date_weekday_user" -> Calendar.getInstance(
                TimeZone.getDefault(),
                Locale.FRANCE
            ).getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.FRANCE)
                ?.replaceFirstChar { it.titlecase(Locale.ROOT) }

            key == "global.date_weekday_paris" -> Calendar.getInstance(
                TimeZone.getTimeZone("Europe/Paris"),
                Locale.FRANCE
            ).getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.FRANCE)
                ?.replaceFirstChar { it.titlecase(Locale.ROOT) }

            else -> {
                // Unknown keys are logged at warn level rather than thrown, so one bad key does
                // not break a whole `convertToMap` call.
                Logger.forest.warn("Unknown computed value $key")
                null
            }
        }
    }
}
