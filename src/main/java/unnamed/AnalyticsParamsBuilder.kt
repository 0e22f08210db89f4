/*
 * Gathers device, app, user, subscription, consent and region data into one flat map of analytics
 * parameters. Device type, app version and bundle id are computed once at construction from the
 * Context. Every other value is read fresh from the injected services on each buildParams call, so
 * the map reflects state at call time. Nested values such as receipt and subscription data are
 * plain hash maps, lists and JSONObject, and any of them may be null.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.batch.android.Batch
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.cmp.R
import fr.torralio.configuration.ConfManager
import javax.inject.Inject
import org.json.JSONObject
import unnamed.ABTestingDataSource as AbTestingDataSource
import unnamed.CmpService as CmpService2
import unnamed.DeviceInfo as DeviceInfoService
import unnamed.StringProvider as AdvertisingIdService

class AnalyticsParamsBuilder @Inject constructor(
    context: Context,
    val abTestingDataSource: AbTestingDataSource,
    val deviceInfo: DeviceInfoService,
    val deviceRegionService: DeviceRegionService,
    val userSettingsService: UserSettingsService,
    val userInfoService: UserInfoService,
    val productsService: ProductsService,
    val advertisingIdService: AdvertisingIdService,
    val confManager: ConfManager<Configuration>,
    val cmpService: CmpService2,
    val debugSettingsService: DebugSettingsService,
) {

    /**
     * The tablet flag comes from a boolean resource, so the device class follows the resource
     * qualifiers rather than screen size at runtime.
     */
    val deviceType: String = if (context.resources.getBoolean(R.bool.is_tablet)) "tablet" else "phone"
    val appVersion: String = PackageInfoHelper.getAppVersion(context)
    val bundleId: String = PackageInfoHelper.getBundleId(context)

    fun buildParams(): HashMap<String, Any?> {
        val nightModeType = userSettingsService.getWebviewNightModeToClassName()
        val textSizeType = userSettingsService.getCurrentTheme().clazz

        // With no subscription configuration the product id list is empty, and buildProductMap
        // then gets an empty set.
        val productIds = confManager.getConf().subscription?.productsIds ?: listOf()

        val products = productsService.buildProductMap(
            ids = HashSet(productIds),
            null
        )

        // The whole receipt block is null when the user has no receipt data. Each subscription
        // sets "expired" to the negation of "active", so one with active = true gives expired =
        // false.
        val userInfosV1 = userInfoService.getUser().receiptData?.receiptInfo?.let { receiptInfo ->
            hashMapOf(
                "user" to receiptInfo.userInfo?.let { hashMapOf("email" to it.email) },
                "subscriptions" to receiptInfo.subscriptions?.map { subscription ->
                    hashMapOf(
                        "product_id" to subscription.productId,
                        "product_code" to subscription.productCode,
                        "selection_code" to subscription.selectionCode,
                        "active" to subscription.active,
                        "expired" to !subscription.active,
                        "services" to subscription.services
                    )
                }
            )
        }

        val userInfos = userInfoService.getUser().features

        // The result has zero or one element: it is empty when the user has no selection code.
        val selectionCode = listOfNotNull(userInfoService.getUser().selectionCode).toMutableSet()

        // The same user features object is stored under both "userInfo" and "userInfos", and the
        // receipt block under both "receiptInfo" and "receiptInfos". The "features" key carries
        // the selection-code set built above.
        val analyticsParams = hashMapOf(
            "deviceType" to deviceType,
            "deviceId" to deviceInfo.getAndroidId(),
            "abTestId" to abTestingDataSource.abTestingId,
            "bundleId" to bundleId,
            "modelName" to PackageInfoHelper.modelName,
            "deviceManufacturer" to PackageInfoHelper.deviceManufacturer,
            "deviceModel" to PackageInfoHelper.deviceModel,
            "platformVersion" to Build.VERSION.SDK_INT,
            "appVersion" to appVersion,
            "platformName" to "Android",
            "accessibility" to JSONObject(
                mapOf(
                    "textSize" to textSizeType,
                    "theme" to nightModeType
                )
            ),
            "advertisingId" to advertisingIdService.get(),
            "userInfo" to userInfos,
            "userInfos" to userInfos,
            "receiptInfo" to userInfosV1,
            "receiptInfos" to userInfosV1,
            "products" to products,
            "consent" to cmpService.name,
            "batchId" to Batch.User.getInstallationID(),
            "regionCode" to deviceRegionService.getDeviceRegionCode(),
            "features" to selectionCode,
        )

        return analyticsParams
    }
}
