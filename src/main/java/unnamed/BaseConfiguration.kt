package unnamed

/** The configuration models the configuration chain loads: each can tell if it is valid, its date, hash and refresh intervals. */
typealias BaseConfiguration = PurchaseVerification
