package unnamed

import coil3.target.GenericViewTarget

/** A component that creates [ViewTargetHandler] instances. */
fun interface ViewTargetFactory {

    /** Creates a [ViewTargetHandler] for the provided [view]. */
    fun create(view: GenericViewTarget, contentProvider: ContentProvider): ViewTargetHandler

    /**
     * Shared default handler options, created once per process.
     */
    companion object {
        @JvmField
        val defaultOptions: ViewTargetHandler.Default = ViewTargetHandler.Default()
    }
}
