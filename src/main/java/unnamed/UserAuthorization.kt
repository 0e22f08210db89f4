/*
 * The cases are tried in order, so premium outranks a receipt and a receipt outranks a plain
 * registration.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization

/**
 * The authorization (access and refresh token) that stands for the user, chosen the way it is
 * stored: the account's for a premium or registered user, the receipt's for a subscriber without
 * an account.
 */
fun User.resolveAuthorization(): Authorization? = when {
    hasPremiumService -> authorization
    // A receipt user without receipt data gets null, not the account's authorization.
    hasSubscriptionReceipt -> receiptData?.authorization
    isRegistered -> authorization
    else -> null
}
