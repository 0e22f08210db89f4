/*
 * A stub subclass set up with a fixed error domain name.
 */
package unnamed

class NetworkErrorFactory : AbstractStub("LMDStoreErrorDomain")
