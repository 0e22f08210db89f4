package fr.torralio.foundation.navigation.data

/**
 * The extras a route carries to its destination: values of any type by string key, read from the
 * route's JSON object and written to the parcel entry by entry.
 */
typealias Extras = Map<String, Any?>
