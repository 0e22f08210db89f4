/*
 * Holds the current User in memory, seeds it from the cached session at construction, and funnels
 * every change through one private update routine. Each public mutator builds a new User with copy
 * and hands it to that routine, which persists a fresh cache snapshot and, only when the user
 * actually changed, logs, sends an analytics event and notifies registered observers on a
 * background coroutine. getUser returns whatever instance is current; no locking guards the user
 * field or the observer list.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization
import fr.torralio.user.authentication.models.CacheUserInfo
import fr.torralio.user.subscription.model.ReceiptData
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The configuration supplies only the premium and newsletter services; the storage is both the
 * starting source and the target of every write.
 */
internal class UserSessionManager constructor(private val moduleConfiguration: ModuleConfiguration,
        private val userCacheService: UserSessionStorage,
        private val analyticsTracker: Analytics) : InternalUserInfoService {
    /**
     * Listeners receive (old, new) pairs; duplicates are allowed, so adding the same lambda twice
     * makes it fire twice per change, and removeObserver drops one equal entry at a time.
     */
    private val observers = ArrayList<(oldUser: User, newUser: User) -> Unit>()
    /**
     * Always assigned in init, so it is set before any method runs; every later assignment happens
     * inside an applyUserUpdate updater.
     */
    private lateinit var user: User

    init {
        // A null cached session is the logged-out start: each field then falls back to null,
        // false, 0 or an empty list, e.g. remainingQuota becomes 0 and services emptyList().
        val userSession = userCacheService.user
        // premiumService and newsletterServices come from the module configuration rather than the
        // cache, and no mutator here changes them.
        user = User(
            premiumService = moduleConfiguration.premiumService,
            newsletterServices = moduleConfiguration.extraValues,
            loginMethod = userSession?.loginMethod,
            userId = userSession?.id,
            email = userSession?.email,
            firstName = userSession?.firstName,
            lastName = userSession?.lastName,
            countryCode = userSession?.countryCode,
            postalCode = userSession?.postalCode,
            isBetaTester = userSession?.isBetaTester ?: false,
            cappingEnabled = userSession?.cappingEnabled ?: false,
            cappingMode = userSession?.cappingMode,
            cappingTolerance = userSession?.cappingTolerance,
            webviewUrls = userSession?.webviewInfo,
            analyticsInfo = userSession?.analyticsInfo,
            services = userSession?.services ?: emptyList(),
            features = userSession?.features,
            isStudent = userSession?.isStudent ?: false,
            isPromoOffer = userSession?.isPromoOffer ?: false,
            isBeneficiary = userSession?.isBeneficiary ?: false,
            subscriptionApp = userSession?.subscriptionApp,
            subscriptionDevice = userSession?.subscriptionDevice,
            subscriptionSource = userSession?.subscriptionSource,
            subscriptionCardExpirationDate = userSession?.subscriptionCardExpirationDate,
            subscriptionOrderDate = userSession?.subscriptionOrderDate,
            subscriptionBeginDate = userSession?.subscriptionBeginDate,
            subscriptionEndDate = userSession?.subscriptionEndDate,
            subscriptionRangeDays = userSession?.subscriptionRangeDays,
            drupalId = userSession?.drupalId,
            userCategory = userSession?.userCategory,
            userClass = userSession?.userClass,
            magentoId = userSession?.magentoId,
            productCode = userSession?.productCode,
            selectionCode = userSession?.selectionCode,
            fakeMagentoId = userSession?.fakeMagentoId,
            receiptData = userSession?.receiptData,
            authorization = userSession?.authorization,
            remainingQuota = userSession?.remainingQuota ?: 0,
            maxOfferedArticles = userSession?.maxOfferedArticles,
            twipeToken = userSession?.twipeToken,
            paymentAlertLabel = userSession?.paymentAlertLabel
        )
    }

    /**
     * Callers holding an earlier reference keep the old instance, since updates assign a new copy
     * instead of changing the current one.
     */
    override fun getUser(): User {
        return user
    }

    /** Callback on changes on user */
    override fun addObserver(observer: (oldUser: User, newUser: User) -> Unit) {
        // Registration alone triggers nothing; the observer is first called on the next update
        // that changes the user.
        observers.add(observer)
    }

    override fun removeObserver(observer: (oldUser: User, newUser: User) -> Unit) {
        observers.remove(observer)
    }

    override fun clearUserData() {
        applyUserUpdate {
            // Resets identity, subscription and authorization fields to their empty values;
            // cappingMode, fakeMagentoId, receiptData and the configuration-supplied services keep
            // their current values.
            user = user.copy(
                loginMethod = null,
                userId = null,
                email = null,
                firstName = null,
                lastName = null,
                countryCode = null,
                postalCode = null,
                isBetaTester = false,
                cappingEnabled = false,
                cappingTolerance = null,
                webviewUrls = null,
                analyticsInfo = null,
                services = emptyList(),
                features = null,
                isStudent = false,
                isPromoOffer = false,
                isBeneficiary = false,
                subscriptionApp = null,
                subscriptionDevice = null,
                subscriptionSource = null,
                subscriptionCardExpirationDate = null,
                subscriptionOrderDate = null,
                subscriptionBeginDate = null,
                subscriptionEndDate = null,
                subscriptionRangeDays = null,
                drupalId = null,
                userCategory = null,
                userClass = null,
                magentoId = null,
                productCode = null,
                selectionCode = null,
                authorization = null,
                remainingQuota = 0,
                maxOfferedArticles = null,
                twipeToken = null,
                paymentAlertLabel = null
            )
        }
    }

    override fun onLoggedIn(credentials: AuthRequest, apiUserInfo: ApiUserInfo) {
        // The when is an expression without else, so it must cover every AuthRequest subtype and a
        // new subtype will not compile until mapped here. LoginRequest maps to "email", while
        // RefreshRequest and SocialOptIn both map to "google".
        val loginMethod = when(credentials) {
            is AuthRequest.LoginRequest -> "email"
            is AuthRequest.RefreshRequest -> "google"
            is AuthRequest.SocialOptIn -> "google"
        }

        applyUserUpdate {
            // Overwrites the profile fields from the API response; null booleans become false and
            // null services an empty list, while receiptData, fakeMagentoId and the
            // configuration-supplied services stay as they were. remainingQuota is copied without
            // any fallback.
            user = user.copy(
                loginMethod = loginMethod,
                userId = apiUserInfo.id,
                email = apiUserInfo.email,
                firstName = apiUserInfo.firstName,
                lastName = apiUserInfo.lastName,
                countryCode = apiUserInfo.countryCode,
                postalCode = apiUserInfo.postalCode,
                isBetaTester = apiUserInfo.isBetaTester ?: false,
                cappingEnabled = apiUserInfo.cappingEnabled ?: false,
                cappingMode = apiUserInfo.cappingMode,
                cappingTolerance = apiUserInfo.cappingTolerance,
                webviewUrls = apiUserInfo.webviewInfo,
                analyticsInfo = apiUserInfo.analyticsInfo,
                services = apiUserInfo.services ?: emptyList(),
                features = apiUserInfo.features,
                isStudent = apiUserInfo.isStudent ?: false,
                isPromoOffer = apiUserInfo.isPromoOffer ?: false,
                isBeneficiary = apiUserInfo.isBeneficiary ?: false,
                subscriptionApp = apiUserInfo.subscriptionApp,
                subscriptionDevice = apiUserInfo.subscriptionDevice,
                subscriptionSource = apiUserInfo.subscriptionSource,
                subscriptionCardExpirationDate = apiUserInfo.subscriptionCardExpirationDate,
                subscriptionOrderDate = apiUserInfo.subscriptionOrderDate,
                subscriptionBeginDate = apiUserInfo.subscriptionBeginDate,
                subscriptionEndDate = apiUserInfo.subscriptionEndDate,
                subscriptionRangeDays = apiUserInfo.subscriptionRangeDays,
                drupalId = apiUserInfo.drupalId,
                userCategory = apiUserInfo.userCategory,
                userClass = apiUserInfo.userClass,
                magentoId = apiUserInfo.magentoId,
                productCode = apiUserInfo.productCode,
                selectionCode = apiUserInfo.selectionCode,
                authorization = apiUserInfo.authorization,
                remainingQuota = apiUserInfo.remainingQuota,
                maxOfferedArticles = apiUserInfo.maxOfferedArticles,
                twipeToken = apiUserInfo.twipeToken,
                paymentAlertLabel = apiUserInfo.paymentAlertLabel
            )
        }

    }

    override fun updateAuthorization(authorization: Authorization?) {
        // An equal authorization returns before applyUserUpdate, so there is no cache write with a
        // new updatedAt, no analytics event and no observer call.
        if (authorization == user.authorization) {
            return
        }

        applyUserUpdate {
            user = user.copy(authorization = authorization)
        }
    }

    override fun updateReceiptData(data: ReceiptData?) {
        // Same early exit as updateAuthorization, comparing receipt data by equals.
        if (data == user.receiptData) {
            return
        }

        applyUserUpdate {
            user = user.copy(receiptData = data)
        }
    }

    override fun updateReceiptAuthorization(authorization: Authorization?) {
        // Without existing receipt data there is nothing to attach the authorization to, so the
        // call is silently ignored; otherwise a new ReceiptData keeps receiptInfo and swaps only
        // the authorization.
        val receiptData = user.receiptData ?: return
        if (authorization == receiptData.authorization) {
            return
        }

        applyUserUpdate {
            user = user.copy(
                receiptData = ReceiptData(
                    receiptInfo = receiptData.receiptInfo,
                    authorization = authorization
                )
            )
        }
    }

    /**
     * Callers pass an updater that reassigns user; the old instance is captured first so the
     * change can be detected by equality afterwards. The cache is written on every call, even when
     * nothing changed.
     */
    private fun applyUserUpdate(updater: () -> Unit) {
        val oldUser = user
        updater()

        user.isGuestSubscriber()

        // Mirrors the User into its persisted form, stamping updatedAt with the current time;
        // premiumService and newsletterServices are not part of it, so init reloads them from the
        // configuration.
        val userInfo = CacheUserInfo(
            loginMethod = user.loginMethod,
            id = user.userId,
            email = user.email,
            firstName = user.firstName,
            lastName = user.lastName,
            countryCode = user.countryCode,
            postalCode = user.postalCode,
            isBetaTester = user.isBetaTester,
            cappingEnabled = user.cappingEnabled,
            cappingMode = user.cappingMode,
            cappingTolerance = user.cappingTolerance,
            webviewInfo = user.webviewUrls,
            analyticsInfo = user.analyticsInfo,
            services = user.services,
            features = user.features,
            magentoId = user.magentoId,
            productCode = user.productCode,
            selectionCode = user.selectionCode,
            isStudent = user.isStudent,
            isPromoOffer = user.isPromoOffer,
            isBeneficiary = user.isBeneficiary,
            subscriptionApp = user.subscriptionApp,
            subscriptionDevice = user.subscriptionDevice,
            subscriptionSource = user.subscriptionSource,
            subscriptionCardExpirationDate = user.subscriptionCardExpirationDate,
            subscriptionOrderDate = user.subscriptionOrderDate,
            subscriptionBeginDate = user.subscriptionBeginDate,
            subscriptionEndDate = user.subscriptionEndDate,
            subscriptionRangeDays = user.subscriptionRangeDays,
            fakeMagentoId = user.fakeMagentoId,
            receiptData = user.receiptData,
            authorization = user.authorization,
            updatedAt = Date(),
            drupalId = user.drupalId,
            userCategory = user.userCategory,
            userClass = user.userClass,
            remainingQuota = user.remainingQuota,
            maxOfferedArticles = user.maxOfferedArticles,
            twipeToken = user.twipeToken,
            paymentAlertLabel = user.paymentAlertLabel
        )

        userCacheService.setUser(userInfo)

        // Compares by equals; e.g. clearUserData on an already cleared user still writes the cache
        // but skips logging, tracking and observers.
        if (oldUser != user) {
            Logger.info("User change")
            analyticsTracker.trackEvent(UserChangedEvent(), null)

            // The snapshot lets observers be added or removed during notification without
            // affecting this round or the background iteration.
            val clonedObservers = observers.toMutableList()
            // Observers run in registration order on an IO thread, not the caller's; newUser is
            // read from the field when the coroutine runs, so a later update may already be
            // visible. An exception from one observer skips the ones after it.
            CoroutineScope(Dispatchers.IO).launch {
                clonedObservers.forEach {
                    it.invoke(oldUser, user)
                }
            }
        }
    }
}
