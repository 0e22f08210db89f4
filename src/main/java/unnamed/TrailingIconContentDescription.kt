package unnamed

internal data class TrailingIconContentDescription(
    val descriptionVisible: String,
    val descriptionGone: String?
)
