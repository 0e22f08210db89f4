/*
 * Converts CacheUserInfo to and from a JSON object with one key per constructor property, passing
 * each value to a Moshi adapter shared by all properties of the same type. Reading collects values
 * into locals and records in a bit mask which of the two defaulted properties, version and
 * remainingQuota, appeared. When both appeared the constructor is called directly; otherwise
 * Kotlin's synthetic defaults constructor, found by reflection and cached, fills in the missing
 * defaults. The options list, the when indices, the mask bits and the reflective parameter list
 * all follow the constructor's parameter order and must change together.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.torralio.user.subscription.model.ReceiptData
import java.lang.reflect.Constructor
import java.util.Date

public class CacheUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CacheUserInfo>() {
    /**
     * Keys follow constructor parameter order, so the index that selectName returns equals the
     * parameter position: 33 is version and 37 is remainingQuota, and the mask bits below depend
     * on this. Inserting a key anywhere shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loginMethod",
          "id", "email", "firstName", "lastName", "countryCode", "postalCode", "isBetaTester",
          "cappingEnabled", "cappingMode", "cappingTolerance", "webviewInfo", "analyticsInfo",
          "services", "features", "magentoId", "productCode", "selectionCode", "isStudent",
          "isPromoOffer", "isBeneficiary", "subscriptionApp", "subscriptionDevice",
          "subscriptionSource", "subscriptionCardExpirationDate", "subscriptionOrderDate",
          "subscriptionBeginDate", "subscriptionEndDate", "subscriptionRangeDays", "fakeMagentoId",
          "receiptData", "authorization", "updatedAt", "version", "drupalId", "userCategory",
          "userClass", "remainingQuota", "maxOfferedArticles", "twipeToken", "paymentAlertLabel")

    /**
     * One adapter serves every String property; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "loginMethod")

    /**
     * Built on the boxed Boolean type so that a JSON null can be read into the nullable Boolean
     * properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
        "isBetaTester")

    /**
     * Boxed Integer adapter for the nullable Int properties, so a JSON null gives a null property
     * rather than an error.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "cappingTolerance")

    /**
     * Shared by webviewInfo and analyticsInfo. Values are typed Any, so their runtime types are
     * whatever Moshi's Object handling produces for each JSON value.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
          Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), setOf(), "webviewInfo")

    /**
     * Shared by services and features.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
          Types.newParameterizedType(List::class.java, String::class.java), setOf(), "services")

    /**
     * Shared by all five Date properties, so they all use the JSON format of the Date adapter that
     * the Moshi instance supplies.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, setOf(),
        "subscriptionCardExpirationDate")

    private val receiptDataAdapter: JsonAdapter<ReceiptData> =
        moshi.adapter(ReceiptData::class.java, setOf(), "receiptData")

    /**
     * Nested objects go through the Authorization adapter, so a missing or null token inside them
     * fails the whole CacheUserInfo read.
     */
    private val authorizationAdapter: JsonAdapter<Authorization> =
        moshi.adapter(Authorization::class.java, setOf(), "authorization")

    /**
     * Primitive int adapter, used only for version and remainingQuota, the two non-nullable
     * properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "version")

    @Volatile
    private var cachedConstructor: Constructor<CacheUserInfo>? = null

    /**
     * Gathers values into locals while scanning the object, then builds the instance only after
     * the object is closed.
     */
    public override fun fromJson(reader: JsonReader): CacheUserInfo {
        var maxOfferedArticles: Int? = null
        var drupalId: String? = null
        // Placeholder only: if the key never appears, its mask bit stays set and the synthetic
        // constructor substitutes the declared default 2, ignoring this 0.
        var version: Int? = 0

        reader.beginObject()
        var loginMethod: String? = null
        var id: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var countryCode: String? = null
        var postalCode: String? = null
        var isBetaTester: Boolean? = null
        var cappingEnabled: Boolean? = null
        var cappingMode: String? = null
        var cappingTolerance: Int? = null
        var webviewInfo: Map<String, Any>? = null
        var analyticsInfo: Map<String, Any>? = null
        var services: List<String>? = null
        var features: List<String>? = null
        var magentoId: String? = null
        var productCode: String? = null
        var selectionCode: String? = null
        var isStudent: Boolean? = null
        var isPromoOffer: Boolean? = null
        var isBeneficiary: Boolean? = null
        var subscriptionApp: String? = null
        var subscriptionDevice: String? = null
        var subscriptionSource: String? = null
        var subscriptionCardExpirationDate: Date? = null
        var subscriptionOrderDate: Date? = null
        var subscriptionBeginDate: Date? = null
        var subscriptionEndDate: Date? = null
        var subscriptionRangeDays: Int? = null
        var fakeMagentoId: String? = null
        var receiptData: ReceiptData? = null
        var authorization: Authorization? = null
        var updatedAt: Date? = null
        var userCategory: Int? = null
        var userClass: String? = null
        // Placeholder like version: if the key is absent, bit 5 of mask1 stays set and the
        // declared default 0 applies.
        var remainingQuota: Int? = 0
        var twipeToken: String? = null
        var paymentAlertLabel: String? = null
        // Covers parameters 0 through 31. None of them declares a default, so this stays -1 and
        // the synthetic constructor ignores its bits.
        var mask0 = -1
        // Bit n stands for parameter 32 + n, and a set bit asks for the declared default. It
        // starts with all bits set; reading version clears bit 1 (value 2) and reading
        // remainingQuota clears bit 5 (value 32).
        var mask1 = -1
        while (reader.hasNext()) {
            // selectName returns the index of the matched key in options, or -1 for any other key,
            // whose name and value are then skipped.
            when (reader.selectName(this.options)) {
                0 -> {
                    // Nullable properties take whatever the adapter returns, including null for a
                    // JSON null; an absent key leaves the local at null.
                    loginMethod = stringAdapter.fromJson(reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                }
                3 -> {
                    firstName = stringAdapter.fromJson(reader)
                }
                4 -> {
                    lastName = stringAdapter.fromJson(reader)
                }
                5 -> {
                    countryCode = stringAdapter.fromJson(reader)
                }
                6 -> {
                    postalCode = stringAdapter.fromJson(reader)
                }
                7 -> {
                    isBetaTester = booleanAdapter.fromJson(reader)
                }
                8 -> {
                    cappingEnabled = booleanAdapter.fromJson(reader)
                }
                9 -> {
                    cappingMode = stringAdapter.fromJson(reader)
                }
                10 -> {
                    // Nullable Int properties use integerAdapter, unlike version and
                    // remainingQuota further down.
                    cappingTolerance = integerAdapter.fromJson(reader)
                }
                11 -> {
                    webviewInfo = this.mapAdapter.fromJson(reader)
                }
                12 -> {
                    analyticsInfo = this.mapAdapter.fromJson(reader)
                }
                13 -> {
                    services = listAdapter.fromJson(reader)
                }
                14 -> {
                    features = listAdapter.fromJson(reader)
                }
                15 -> {
                    magentoId = stringAdapter.fromJson(reader)
                }
                16 -> {
                    productCode = stringAdapter.fromJson(reader)
                }
                17 -> {
                    selectionCode = stringAdapter.fromJson(reader)
                }
                18 -> {
                    isStudent = booleanAdapter.fromJson(reader)
                }
                19 -> {
                    isPromoOffer = booleanAdapter.fromJson(reader)
                }
                20 -> {
                    isBeneficiary = booleanAdapter.fromJson(reader)
                }
                21 -> {
                    subscriptionApp = stringAdapter.fromJson(reader)
                }
                22 -> {
                    subscriptionDevice = stringAdapter.fromJson(reader)
                }
                23 -> {
                    subscriptionSource = stringAdapter.fromJson(reader)
                }
                24 -> {
                    // All four subscription dates and updatedAt go through the same dateAdapter
                    // instance.
                    subscriptionCardExpirationDate = this.dateAdapter.fromJson(reader)
                }
                25 -> {
                    subscriptionOrderDate = this.dateAdapter.fromJson(reader)
                }
                26 -> {
                    subscriptionBeginDate = this.dateAdapter.fromJson(reader)
                }
                27 -> {
                    subscriptionEndDate = this.dateAdapter.fromJson(reader)
                }
                28 -> {
                    subscriptionRangeDays = integerAdapter.fromJson(reader)
                }
                29 -> {
                    fakeMagentoId = stringAdapter.fromJson(reader)
                }
                30 -> {
                    receiptData = receiptDataAdapter.fromJson(reader)
                }
                31 -> {
                    authorization = authorizationAdapter.fromJson(reader)
                }
                32 -> {
                    updatedAt = this.dateAdapter.fromJson(reader)
                }
                33 -> {
                    // A JSON null is rejected here because the property is a non-null Int.
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)

                    // Clearing bit 1 records that version came from JSON. A repeated key
                    // overwrites the value and clears the same bit again, with no other effect.
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    drupalId = stringAdapter.fromJson(reader)
                }
                35 -> {
                    userCategory = integerAdapter.fromJson(reader)
                }
                36 -> {
                    userClass = stringAdapter.fromJson(reader)
                }
                37 -> {
                    remainingQuota = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "remainingQuota", "remainingQuota", reader)

                    // 37 - 32 = 5, so remainingQuota is bit 5 of mask1.
                    mask1 = mask1 and 32.inv()
                }
                38 -> {
                    maxOfferedArticles = integerAdapter.fromJson(reader)
                }
                39 -> {
                    twipeToken = stringAdapter.fromJson(reader)
                }
                40 -> {
                    paymentAlertLabel = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both defaulted parameters (version and remainingQuota) were read
        if (mask1 == -35) {
            // Traced: -1 & ~2 = -3, then -3 & ~32 = -35, so only when both keys were read are all
            // values known and the constructor can be called directly. The !! cannot fail, because
            // both locals start at 0 and only take non-null reads.
            return CacheUserInfo(
                loginMethod = loginMethod,
                id = id,
                email = email,
                firstName = firstName,
                lastName = lastName,
                countryCode = countryCode,
                postalCode = postalCode,
                isBetaTester = isBetaTester,
                cappingEnabled = cappingEnabled,
                cappingMode = cappingMode,
                cappingTolerance = cappingTolerance,
                webviewInfo = webviewInfo,
                analyticsInfo = analyticsInfo,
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
                subscriptionOrderDate = subscriptionOrderDate,
                subscriptionBeginDate = subscriptionBeginDate,
                subscriptionEndDate = subscriptionEndDate,
                subscriptionRangeDays = subscriptionRangeDays,
                fakeMagentoId = fakeMagentoId,
                receiptData = receiptData,
                authorization = authorization,
                updatedAt = updatedAt,
                version = version!!,
                drupalId = drupalId,
                userCategory = userCategory,
                userClass = userClass,
                remainingQuota = remainingQuota!!,
                maxOfferedArticles = maxOfferedArticles,
                twipeToken = twipeToken,
                paymentAlertLabel = paymentAlertLabel,
            )
        } else {
            // The parameter types list every property in order, with Integer.TYPE for the two
            // non-null Ints. They are followed by two int masks and the marker type that Kotlin's
            // synthetic defaults constructor ends with. Any change to the class's parameters must
            // be mirrored here, or the lookup fails.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CacheUserInfo> = this.cachedConstructor ?:
                CacheUserInfo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Map::class.java, Map::class.java, List::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Date::class.java, Date::class.java, Date::class.java,
                Date::class.java, Int::class.javaObjectType, String::class.java, ReceiptData::class.java,
                Authorization::class.java, Date::class.java, Integer.TYPE, String::class.java,
                Int::class.javaObjectType, String::class.java, Integer.TYPE,
                Int::class.javaObjectType, String::class.java, String::class.java, Integer.TYPE, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // Arguments follow the same order as the reflective lookup, and the final null fills
            // the marker slot. version and remainingQuota are never null here, so unboxing them
            // into int parameters is sound. Any exception thrown by the constructor comes back
            // wrapped by reflection.
            return localConstructor.newInstance(
                loginMethod,
                id,
                email,
                firstName,
                lastName,
                countryCode,
                postalCode,
                isBetaTester,
                cappingEnabled,
                cappingMode,
                cappingTolerance,
                webviewInfo,
                analyticsInfo,
                services,
                features,
                magentoId,
                productCode,
                selectionCode,
                isStudent,
                isPromoOffer,
                isBeneficiary,
                subscriptionApp,
                subscriptionDevice,
                subscriptionSource,
                subscriptionCardExpirationDate,
                subscriptionOrderDate,
                subscriptionBeginDate,
                subscriptionEndDate,
                subscriptionRangeDays,
                fakeMagentoId,
                receiptData,
                authorization,
                updatedAt,
                version,
                drupalId,
                userCategory,
                userClass,
                remainingQuota,
                maxOfferedArticles,
                twipeToken,
                paymentAlertLabel,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes all 41 keys in the same order as options, each through the same adapter that reads it
     * back.
     */
    public override fun toJson(writer: JsonWriter, value_: CacheUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loginMethod")
        stringAdapter.toJson(writer, value_.loginMethod)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("isBetaTester")
        booleanAdapter.toJson(writer, value_.isBetaTester)
        writer.name("cappingEnabled")
        booleanAdapter.toJson(writer, value_.cappingEnabled)
        writer.name("cappingMode")
        stringAdapter.toJson(writer, value_.cappingMode)
        writer.name("cappingTolerance")
        integerAdapter.toJson(writer, value_.cappingTolerance)
        writer.name("webviewInfo")
        this.mapAdapter.toJson(writer, value_.webviewInfo)
        writer.name("analyticsInfo")
        this.mapAdapter.toJson(writer, value_.analyticsInfo)
        writer.name("services")
        listAdapter.toJson(writer, value_.services)
        writer.name("features")
        listAdapter.toJson(writer, value_.features)
        writer.name("magentoId")
        stringAdapter.toJson(writer, value_.magentoId)
        writer.name("productCode")
        stringAdapter.toJson(writer, value_.productCode)
        writer.name("selectionCode")
        stringAdapter.toJson(writer, value_.selectionCode)
        writer.name("isStudent")
        booleanAdapter.toJson(writer, value_.isStudent)
        writer.name("isPromoOffer")
        booleanAdapter.toJson(writer, value_.isPromoOffer)
        writer.name("isBeneficiary")
        booleanAdapter.toJson(writer, value_.isBeneficiary)
        writer.name("subscriptionApp")
        stringAdapter.toJson(writer, value_.subscriptionApp)
        writer.name("subscriptionDevice")
        stringAdapter.toJson(writer, value_.subscriptionDevice)
        writer.name("subscriptionSource")
        stringAdapter.toJson(writer, value_.subscriptionSource)
        writer.name("subscriptionCardExpirationDate")
        this.dateAdapter.toJson(writer, value_.subscriptionCardExpirationDate)
        writer.name("subscriptionOrderDate")
        this.dateAdapter.toJson(writer, value_.subscriptionOrderDate)
        writer.name("subscriptionBeginDate")
        this.dateAdapter.toJson(writer, value_.subscriptionBeginDate)
        writer.name("subscriptionEndDate")
        this.dateAdapter.toJson(writer, value_.subscriptionEndDate)
        writer.name("subscriptionRangeDays")
        integerAdapter.toJson(writer, value_.subscriptionRangeDays)
        writer.name("fakeMagentoId")
        stringAdapter.toJson(writer, value_.fakeMagentoId)
        writer.name("receiptData")
        receiptDataAdapter.toJson(writer, value_.receiptData)
        writer.name("authorization")
        authorizationAdapter.toJson(writer, value_.authorization)
        writer.name("updatedAt")
        this.dateAdapter.toJson(writer, value_.updatedAt)
        writer.name("version")
        // version and remainingQuota are always written, even when they still hold their defaults.
        // Reading this output back therefore clears both mask bits and takes the direct
        // constructor path.
        intAdapter.toJson(writer, value_.version)
        writer.name("drupalId")
        stringAdapter.toJson(writer, value_.drupalId)
        writer.name("userCategory")
        integerAdapter.toJson(writer, value_.userCategory)
        writer.name("userClass")
        stringAdapter.toJson(writer, value_.userClass)
        writer.name("remainingQuota")
        intAdapter.toJson(writer, value_.remainingQuota)
        writer.name("maxOfferedArticles")
        integerAdapter.toJson(writer, value_.maxOfferedArticles)
        writer.name("twipeToken")
        stringAdapter.toJson(writer, value_.twipeToken)
        writer.name("paymentAlertLabel")
        stringAdapter.toJson(writer, value_.paymentAlertLabel)
        writer.endObject()
    }

    /**
     * The capacity 35 matches GeneratedJsonAdapter(CacheUserInfo) exactly: 21 + 13 + 1 characters.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CacheUserInfo").append(')')
    }
}
