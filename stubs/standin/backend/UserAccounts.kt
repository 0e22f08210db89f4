// Stand-in for the publisher's user-account API (login, silent and Google login, sign-up, user info, password reset and change): the accounts of data/account/users.json, kept and changed in memory.
package standin.backend

import java.io.File
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Duration
import java.time.Instant
import java.util.UUID

/** A stored account. [password] is null for an account made through Google. */
internal class StoredUser(
    val id: String,
    val mail: String,
    var password: String?,
    val firstname: String?,
    val name: String?,
    val premium: Boolean,
    val productCode: String?,
    val selectionCode: String?,
    val googleIdToken: String?,
    val googleToken: String?,
    val favourites: MutableList<Pair<String, String?>>,
)

/**
 * The accounts of the user API, seeded from `users.json` of [dir]; sign-ups, password changes and sessions live in
 * memory only, so a run leaves the data files as they are. A successful login opens a session, given to the app as
 * the cookie [SESSION_COOKIE]; calls that need the logged-in user read it back from that cookie.
 */
class UserAccounts internal constructor(dir: File, private val receipts: Receipts) {
    private val users: MutableList<StoredUser> = readSeed(dir, "users.json").mapTo(mutableListOf()) { json ->
        StoredUser(
            id = json["id"] as String, mail = json["mail"] as String, password = json["password"] as? String,
            firstname = json["firstname"] as? String, name = json["name"] as? String,
            premium = json["premium"] == true, productCode = json["product_code"] as? String,
            selectionCode = json["selection_code"] as? String, googleIdToken = json["google_id_token"] as? String,
            googleToken = json["google_token"] as? String,
            favourites = (json["favorites"] as? List<*>).orEmpty().mapTo(mutableListOf()) { item ->
                (item as Map<*, *>).let { it["id"] as String to it["type"] as? String }
            },
        )
    }
    private val sessions = mutableMapOf<String, StoredUser>()
    private class ResetToken(val user: StoredUser, val expires: Instant)
    private val resetTokens = mutableMapOf<String, ResetToken>()

    /** Adds an account (memory only), e.g. for a test; the mail must be new. */
    @Synchronized
    fun addUser(mail: String, password: String, premium: Boolean = false) {
        if (find(mail) != null) throw CallError(409, MAIL_TAKEN, "an account already exists for $mail")
        users += StoredUser("user-${users.size + 1}", mail, password, null, null, premium, null, null, null, null, mutableListOf())
    }

    /** The deep link of the last password-reset mail sent to [mail] (what the reader would tap), or null. */
    @Synchronized
    fun resetLink(mail: String): String? = resetTokens.entries.lastOrNull { it.value.user.mail.equals(mail, true) }?.key?.let {
        val originUrl = "https://127.0.0.1:8080/user/password/reset-form?token=$it"
        "newsapp://reset-password?origin-url=" + URLEncoder.encode(originUrl, "UTF-8")
    }

    /** The user whose session cookie the call carries, or a 401 error. */
    @Synchronized
    internal fun sessionUser(call: JsonCall): StoredUser =
        call.cookie(SESSION_COOKIE)?.let { sessions[it] } ?: throw CallError(401, NO_SESSION, "no session")

    /** The user JSON the app's UserJsonAdapter reads; premium when the account is, or holds an active receipt. */
    internal fun userJson(user: StoredUser): Map<String, Any?> {
        val receipt = receipts.activeFor(user.mail)
        return mapOf(
            "id" to user.id, "mail" to user.mail, "firstname" to user.firstname, "name" to user.name,
            "services" to if (user.premium || receipt != null) listOf(PREMIUM_SERVICE) else emptyList(),
            "product_code" to (receipt?.productCode ?: user.productCode),
            "selection_code" to (receipt?.selectionCode ?: user.selectionCode),
            "capping" to false,
        )
    }

    internal val endpoints: Map<String, JsonEndpoint> = mapOf(
        "POST /user/login" to ::login,
        "POST /user/silent-login" to ::login,
        "POST /user/google-login" to ::googleLogin,
        "POST /user/google-silent-login" to ::googleLogin,
        "POST /user/google-refresh-token" to ::googleRefreshToken,
        "GET /user/info" to { call -> JsonReply(200, userJson(sessionUser(call))) },
        "POST /user/signup" to ::signup,
        "POST /user/google-signup" to ::googleSignup,
        "POST /user/password/reset-request" to ::requestReset,
        "POST /user/password/reset" to ::reset,
        "POST /user/password/change" to ::changePassword,
    )

    @Synchronized
    private fun login(call: JsonCall): JsonReply {
        val mail = call.required("mail")
        if (!mail.contains('@')) throw CallError(400, MAIL_INVALID, "not a mail address")
        val user = find(mail) ?: throw CallError(401, UNKNOWN_ACCOUNT, "no account for this address")
        if (user.password == null || user.password != call.body["password"]) throw CallError(401, WRONG_PASSWORD, "wrong password")
        return openSession(user)
    }

    @Synchronized
    private fun googleLogin(call: JsonCall): JsonReply {
        val token = call.required("google_token")
        return openSession(users.firstOrNull { it.googleToken == token } ?: throw CallError(401, UNKNOWN_ACCOUNT, "unknown Google account"))
    }

    /**
     * Trades a Google identity token for a refresh token (the Google service is not rebuilt: any identity token is
     * taken as valid): the stored one of its account, or a new one for an identity no account has yet, which the
     * app then signs up with (google-signup) — a Google login with it is refused as an unknown account until then.
     */
    @Synchronized
    private fun googleRefreshToken(call: JsonCall): JsonReply {
        val idToken = call.required("google_token")
        val token = users.firstOrNull { it.googleIdToken == idToken && it.googleToken != null }?.googleToken
            ?: "google-refresh-token-${UUID.randomUUID()}"
        return JsonReply(200, mapOf("refresh_token" to token))
    }

    @Synchronized
    private fun signup(call: JsonCall): JsonReply {
        val mail = call.required("mail")
        if (!mail.contains('@')) throw CallError(400, SIGNUP_MAIL_INVALID, "not a mail address")
        addUser(mail, call.required("password"))
        return JsonReply(200, emptyMap<String, Any?>())
    }

    @Synchronized
    private fun googleSignup(call: JsonCall): JsonReply {
        val mail = call.required("mail")
        if (find(mail) != null) throw CallError(409, MAIL_TAKEN, "an account already exists for $mail")
        users += StoredUser(
            "user-${users.size + 1}", mail, null, call.optional("firstname"), call.optional("name"), false, null, null,
            call.required("identity_token"), call.required("google_token"), mutableListOf(),
        )
        return JsonReply(200, emptyMap<String, Any?>())
    }

    /** Makes a one-time reset token for the account and "mails" its link (the log line; see [resetLink]). */
    @Synchronized
    private fun requestReset(call: JsonCall): JsonReply {
        val mail = call.required("mail")
        if (!mail.contains('@')) throw CallError(400, RESET_MAIL_INVALID, "not a mail address")
        val user = find(mail) ?: throw CallError(404, RESET_UNKNOWN_ACCOUNT, "no account for this address")
        val token = UUID.randomUUID().toString()
        resetTokens[token] = ResetToken(user, Instant.now().plus(RESET_LINK_LIFETIME))
        println("stand-in back end: password reset mail to ${user.mail}: ${resetLink(user.mail)}")
        return JsonReply(200, emptyMap<String, Any?>())
    }

    /** Sets the password of the account whose reset token the link (origin_url) carries; the token is then spent. */
    @Synchronized
    private fun reset(call: JsonCall): JsonReply {
        val query = try { URI(call.required("origin_url")).rawQuery.orEmpty() } catch (e: Exception) { "" }
        val token = query.split('&').firstOrNull { it.startsWith("token=") }?.substringAfter('=')
            ?.let { URLDecoder.decode(it, "UTF-8") }
        val reset = token?.let { resetTokens.remove(it) } ?: throw CallError(400, RESET_LINK_INVALID, "this link is no longer valid")
        if (reset.expires.isBefore(Instant.now())) throw CallError(400, RESET_LINK_EXPIRED, "this link has expired")
        reset.user.password = call.required("password")
        return JsonReply(200, emptyMap<String, Any?>())
    }

    @Synchronized
    private fun changePassword(call: JsonCall): JsonReply {
        val user = sessionUser(call)
        if (user.password == null || user.password != call.body["password"]) throw CallError(403, WRONG_CURRENT_PASSWORD, "wrong current password")
        user.password = call.required("new_password")
        return JsonReply(200, emptyMap<String, Any?>())
    }

    private fun openSession(user: StoredUser): JsonReply {
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        return JsonReply(200, userJson(user), mapOf("Set-Cookie" to "$SESSION_COOKIE=$token; Path=/; HttpOnly"))
    }

    private fun find(mail: String): StoredUser? = users.firstOrNull { it.mail.equals(mail.trim(), ignoreCase = true) }

    companion object {
        /** The session cookie a login sets. */
        const val SESSION_COOKIE = "cri_session"

        /** The service that makes an account premium (the configuration's `user.premium_service`). */
        const val PREMIUM_SERVICE = "premium"

        /** How long a password-reset link can be used. */
        val RESET_LINK_LIFETIME: Duration = Duration.ofHours(1)

        // The back end's error codes (`internal_code`) that the app's LocalizedError tells apart.
        internal const val UNKNOWN_ACCOUNT = 10312
        internal const val WRONG_PASSWORD = 10313
        internal const val MAIL_INVALID = 10315
        internal const val MAIL_TAKEN = 10402
        internal const val SIGNUP_MAIL_INVALID = 10404
        internal const val RESET_MAIL_INVALID = 10502
        internal const val RESET_UNKNOWN_ACCOUNT = 10503
        internal const val RESET_LINK_INVALID = 10512
        internal const val RESET_LINK_EXPIRED = 10514
        internal const val NO_SESSION = 10523
        internal const val WRONG_CURRENT_PASSWORD = 10524
    }
}
