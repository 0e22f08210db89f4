package fr.torralio.editorial.features.article

sealed class ArticleMenuState {
    data object Empty : ArticleMenuState()
    data object Menu : ArticleMenuState()
    data object NotUsed : ArticleMenuState()
    /**
     * Two Search states are equal when their query strings match, including when both are empty.
     */
    data class Search(val querySearch: String) : ArticleMenuState()
}
