package unnamed

/**
 * A change of the pager named [key], as the pager visibility manager ([EventSubscriber]) tells
 * its listeners: the page now selected, the page coming in while a swipe is under way (null once
 * the pager has settled) and the page being left.
 */
data class PagerState(
    val key: String?,
    val currentPosition: Int?,
    val nextPosition: Int?,
    val previousPosition: Int?
)
