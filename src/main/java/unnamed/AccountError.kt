/*
 * Subclasses AbstractStub without adding any members or overrides of its own.
 */
package unnamed

class AccountError : AbstractStub()
