package unnamed

/** An observer of user changes, given the previous and the new user. */
typealias UserObserver = (oldUser: User, newUser: User) -> Unit
