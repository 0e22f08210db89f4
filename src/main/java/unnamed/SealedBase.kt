/*
 * Sealed base with one nested subclass, DefaultCase, which carries no data.
 */
package unnamed

sealed class SealedBase private constructor() {
    class DefaultCase : SealedBase()
}
