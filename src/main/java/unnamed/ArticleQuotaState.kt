/*
 * Holds the maximum offered articles, the user's remaining quota and a URL load state.
 */
package unnamed

internal data class ArticleQuotaState(
  val maxOfferedArticles: Int,
  val userRemainingQuota: Int,
  val urlState: LoadState
) {
  override fun toString(): String =
    "State(maxOfferedArticles=$maxOfferedArticles, userRemainingQuota=$userRemainingQuota, urlState=$urlState)"
}
