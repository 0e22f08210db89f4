/*
 * Singleton data object with no members, equal only to itself.
 */
package unnamed

data object NullRequestData
