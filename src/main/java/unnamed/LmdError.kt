package unnamed

/** The errors of the user account module, under the name the account classes give them. */
typealias LmdError = ErrorEvent
