package unnamed

/**
 * An error domain: the family an error belongs to (account, store, consent …), named for the log
 * where it has a name (e.g. "LMDCriErrorDomain"); callers tell domains apart by their type.
 */
abstract class AbstractStub(val name: String = "")
