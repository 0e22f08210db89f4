/*
 * Declares an error type with no body of its own, only the domain string passed to its base class.
 */
package unnamed

class CriError : AbstractStub("LMDCriErrorDomain")
