/*
 * Combines ScopeProvider and MessageChannel into one type, adding no members.
 */
package unnamed

interface ScopedChannel<E> : ScopeProvider, MessageChannel<E>
