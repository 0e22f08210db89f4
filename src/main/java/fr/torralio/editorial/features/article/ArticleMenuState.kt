/*
 * Defines four menu states: three with no payload, and SearchState, which holds the query text.
 */
package fr.torralio.editorial.features.article

sealed class ArticleMenuState {
    data object EmptyMenuState : ArticleMenuState()
    data object MenuState : ArticleMenuState()
    data object NotUsedState : ArticleMenuState()
    data class SearchState(val querySearch: String) : ArticleMenuState()
}
