package unnamed

/** Told of a change with the old value and the new one (configuration, consent, products …). */
typealias CmpObserver = (Any?, Any?) -> Unit
