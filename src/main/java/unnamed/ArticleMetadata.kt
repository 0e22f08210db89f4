package unnamed

/**
 * Shared article metadata; isFree is nullable so "unknown" stays distinct from false.
 */
interface ArticleMetadata {

    /**
     * Title
     */
    val title: String?

    /**
     * Is free article
     */
    val isFree: Boolean?

    /**
     * Authors
     */
    val authors: List<String>?

    /**
     * Tags
     */
    val tags: List<String>?

    /**
     * Url
     */
    val url: String?

}
