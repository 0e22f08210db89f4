package unnamed

/**
 * One entry of a prefetch group: an editorial element ([PrefetchElement], by ids) or webview pages
 * ([PrefetchWebview], by urls); read by PrefetchItemJsonAdapter from its "type" key.
 */
abstract class PrefetchItem
