package unnamed

/** The main screen's navigation service: the app's [NavigationController]. */
typealias NavigationService = NavigationController
