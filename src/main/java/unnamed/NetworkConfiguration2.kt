/*
 * Single-property contract giving, as a string, the URL pattern of requests that need the access
 * token.
 */
package unnamed

/**
 * The requests that get the user's access token: those whose URL matches [urlRegex].
 */
interface NetworkConfiguration2 {
    val urlRegex: String?
}
