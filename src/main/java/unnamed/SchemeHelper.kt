package unnamed

/** The app schemes and the open-url links built on them, under the name the link handlers use. */
typealias SchemeHelper = DeepLinkUriFactory

/** Tells AppsFlyer OneLink addresses apart, under the name the universal-link router uses. */
typealias AppsFlyerDeeplinkHelper = DeepLinkMatcher
