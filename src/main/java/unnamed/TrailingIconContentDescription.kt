/*
 * Content descriptions for a trailing icon when it is visible and when it is gone; the gone one is
 * optional.
 */
package unnamed

data class TrailingIconContentDescription(
    val descriptionVisible: String,
    val descriptionGone: String?
)
