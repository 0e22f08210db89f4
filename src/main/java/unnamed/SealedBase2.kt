/*
 * Sealed with a private constructor, so it is never instantiated directly.
 */
package unnamed

sealed class SealedBase2 private constructor()
