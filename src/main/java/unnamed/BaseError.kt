/*
 * An abstract base for errors that carry an error builder, a domain, a numeric code and user info.
 * It builds the title, the display message and the identifier through AnalyticsMapper. When the
 * mapper returns null, it falls back to fixed French texts.
 */
package unnamed

import unnamed.KeyBuilder as MessageBuilder

abstract class BaseError(val errorBuilder: Consentable, val domain: AbstractStub, val code: Int, open val userInfo: Map<String?, Any?>) {
    val defaultTitle = "Une erreur s’est produite"
    /**
     * The contact address in both fallback messages comes from errorBuilder.getTag().
     */
    val contactMessage = "Une erreur inattendue s’est produite. Veuillez réessayer ultérieurement ou contacter le service client à l’adresse " + errorBuilder.getTag()
    val contactMessageWithCode = "Une erreur inattendue s’est produite. Veuillez réessayer ultérieurement ou contacter le service client à l’adresse " + errorBuilder.getTag() + " en indiquant le code d’erreur ci-dessous."

    open val codeText: String
        get() = code.toString()

    fun getDisplayMessage(): String =
        if (userInfo["lmd_error_message_ommits_readable_identifier"] as? Boolean == true) {
            AnalyticsMapper.message(this) ?: contactMessage
        } else {
            (AnalyticsMapper.message(this) ?: contactMessageWithCode) + ' ' + '[' + getErrorIdentifier() + ']'
        }

    fun getErrorIdentifier(): String =
        MessageBuilder.concat(
            "A:",
            AnalyticsMapper.identifier(this),
        )

    fun getTitle(): String =
        AnalyticsMapper.title(this) ?: defaultTitle
}
