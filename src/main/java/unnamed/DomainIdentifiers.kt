/*
 * Pairs a domain object with its short code.
 */
package unnamed

/**
 * The error domain of content that cannot be loaded or shown ([DomainError2]): its domain object and
 * the readable identifier written under "domain_identifier_key".
 */
object DomainIdentifiers {
    /**
     * An anonymous subclass object, so TYPE is one instance created along with DomainIdentifiers.
     */
    val TYPE = object : AbstractStub("LMDContentErrorDomain") {}

    const val IDENTIFIER = "CNT"
}
