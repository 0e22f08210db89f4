package unnamed

/**
 * Storage of the app's web views, bound in AppModule; the app calls none of its members yet.
 */
interface WebviewStorage
