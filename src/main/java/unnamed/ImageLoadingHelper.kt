/*
 * Both callbacks take no arguments and return nothing, so the host learns only that a tap or click
 * happened.
 */
package unnamed

/**
 * What the host of a picture page ([PictureFragment]) does when the picture is tapped at its
 * normal scale ([onTap]) or clicked ([retry]: load it again).
 */
interface ImageLoadingHelper {
    fun onTap()

    fun retry()
}
