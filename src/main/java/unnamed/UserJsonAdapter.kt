/*
 * Builds an ApiUserInfo from one JSON value by reading it whole into a map and then picking each
 * field out by key. Most fields go through StreamFilterJsonHelper getters by type. user_category
 * is converted inline, and authorization is decoded with an adapter from the Moshi instance the
 * class holds. A value that is not an object, or one whose id reads as null, produces null.
 * Several fields are normalized on the way: the webview key fallback, the all-strings rule for
 * services, and the default quota. The companion exposes a shared factory instance.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3

internal class UserJsonAdapter(val moshi: Moshi) : JsonAdapter<ApiUserInfo?>() {

    companion object {

        val FACTORY = ApiUserInfoAdapterFactory()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader2): ApiUserInfo? {
        // readJsonValue consumes the whole value, so an array, string, number or JSON null fails
        // the safe cast and yields null instead of an error.
        val map = reader.readJsonValue() as? Map<String, Any>
        if (map == null) {
            return null
        }

        return map.let { json ->
            val userId = StreamFilterJsonHelper.getString("id", json)
            val mail = StreamFilterJsonHelper.getString("mail", json)
            val firstname = StreamFilterJsonHelper.getString("firstname", json)
            val name = StreamFilterJsonHelper.getString("name", json)
            val countryCode = StreamFilterJsonHelper.getString("country_code", json)
            val postalCode = StreamFilterJsonHelper.getString("postal_code", json)
            val isBetaTester = StreamFilterJsonHelper.getBoolean("beta_tester", json)
            val cappingEnabled = StreamFilterJsonHelper.getBoolean("capping", json)
            val cappingMode = StreamFilterJsonHelper.getString("capping_mode", json)
            val cappingTolerance = StreamFilterJsonHelper.getInt("capping_tolerance", json)
            val webviewInfo = StreamFilterJsonHelper.getMap("webview_info", json)
            // The singular key wins, and webview_infos is read only when webview_info gives null.
            val webviewInfos = webviewInfo ?: StreamFilterJsonHelper.getMap("webview_infos", json)
            val analytics = StreamFilterJsonHelper.getMap("analytics_info", json)
            // The list is kept only when every element is a String, so ["a", 1] gives null rather
            // than ["a"]. An empty list passes and stays empty.
            val services =
                StreamFilterJsonHelper.getRawList("services", json)?.takeIf { items -> items.all { it is String } }?.filterIsInstance<String>()
            // Unlike services above, features goes through getList with no element check made
            // here.
            val features = StreamFilterJsonHelper.getList("features", json)
            // An empty id or "0" is treated as absent and becomes null.
            val magentoId = StreamFilterJsonHelper.getId("magento_id", json).takeIf { it != "" && it != "0" }
            val productCode = StreamFilterJsonHelper.getString("product_code", json)
            val selectionCode = StreamFilterJsonHelper.getString("selection_code", json)
            val isStudent = StreamFilterJsonHelper.getBoolean("is_student", json)
            val isPromoOffer = StreamFilterJsonHelper.getBoolean("promo_offer", json)
            val isBeneficiary = StreamFilterJsonHelper.getBoolean("is_beneficiary", json)
            val subscriptionApp = StreamFilterJsonHelper.getString("subscription_app", json)
            val subscriptionDevice = StreamFilterJsonHelper.getString("subscription_device", json)
            val subscriptionSource = StreamFilterJsonHelper.getString("subscription_source", json)
            val subscriptionCardExpirationDate =
                StreamFilterJsonHelper.getDate("expiry_date", json)
            val orderDate = StreamFilterJsonHelper.getDate("order_date", json)
            val subscriptionBeginDate = StreamFilterJsonHelper.getDate("begin_date", json)
            val subscriptionEndDate = StreamFilterJsonHelper.getDate("end_date", json)
            val subscriptionRangeDays = StreamFilterJsonHelper.getInt("subscription_range_days", json)
            val drupalId = StreamFilterJsonHelper.getId("drupal_id", json)
            // Accepts a numeric string or any JSON number: "12" gives 12, and 12.7 truncates to
            // 12. A non-numeric string throws inside toInt, and the catch turns that into null. A
            // missing key or any other type also gives null.
            val userCategory = try {
                json.get("user_category").let { userCategory ->
                    when (userCategory) {
                        is String -> userCategory.toInt()
                        is Number -> userCategory.toInt()
                        else -> null
                    }
                }
            } catch (e: Exception) {
                null
            }
            val userClass = StreamFilterJsonHelper.getString("user_class", json)
            // Delegates to an Authorization adapter from the held Moshi instance. nullSafe lets a
            // missing or null authorization value come back as null instead of failing.
            val authorization =
                moshi.adapter(Authorization::class.java)
                    .nullSafe().fromJsonValue(json.get("authorization"))
            // A missing quota becomes 0 when the result is built below.
            val remainingQuota = StreamFilterJsonHelper.getInt("remaining_quota", json)
            val maxOfferedArticles = StreamFilterJsonHelper.getInt("max_offered_articles", json)
            val twipeToken = StreamFilterJsonHelper.getString("twipe_token", json)
            val paymentAlertLabel = StreamFilterJsonHelper.getString("payment_alert_label", json)

            // id is the only field whose absence discards everything read above; without it the
            // adapter returns null.
            if (userId != null) {
                ApiUserInfo(
                    id = userId,
                    email = mail,
                    firstName = firstname,
                    lastName = name,
                    countryCode = countryCode,
                    postalCode = postalCode,
                    isBetaTester = isBetaTester,
                    cappingEnabled = cappingEnabled,
                    cappingMode = cappingMode,
                    cappingTolerance = cappingTolerance,
                    webviewInfo = webviewInfos,
                    analyticsInfo = analytics,
                    services = services,
                    features = features,
                    magentoId = magentoId,
                    productCode = productCode,
                    selectionCode = selectionCode,
                    isStudent = isStudent,
                    isPromoOffer = isPromoOffer,
                    isBeneficiary = isBeneficiary,
                    subscriptionApp = subscriptionApp,
                    subscriptionDevice = subscriptionDevice,
                    subscriptionSource = subscriptionSource,
                    subscriptionCardExpirationDate = subscriptionCardExpirationDate,
                    subscriptionOrderDate = orderDate,
                    subscriptionBeginDate = subscriptionBeginDate,
                    subscriptionEndDate = subscriptionEndDate,
                    subscriptionRangeDays = subscriptionRangeDays,
                    drupalId = drupalId,
                    userCategory = userCategory,
                    userClass = userClass,
                    authorization = authorization,
                    remainingQuota = remainingQuota ?: 0,
                    maxOfferedArticles = maxOfferedArticles,
                    twipeToken = twipeToken,
                    paymentAlertLabel = paymentAlertLabel
                )
            } else {
                null
            }
        }
    }

    override fun toJson(writer: JsonWriter3, user: ApiUserInfo?) {
    }
}
