/*
 * Declares only aliases: no logging happens here, just extra names for Logger2.
 */
package unnamed

/**
 * The app's log facade under the other names its callers use: `Logger` and `Timber` are [Logger2],
 * whose companion fans each call out to the planted trees.
 */
typealias Logger = Logger2

typealias Timber = Logger2

/** The broadcasting tree, for callers that log through `forest` without a qualifier. */
val forest: Logger2.BroadcastTree
    get() = Logger2.BroadcastTree
