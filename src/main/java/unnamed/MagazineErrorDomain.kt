/*
 * Subclass of AbstractStub whose only constructor argument is the fixed string
 * "LMDMagazineErrorDomain".
 */
package unnamed

class MagazineErrorDomain : AbstractStub("LMDMagazineErrorDomain")
