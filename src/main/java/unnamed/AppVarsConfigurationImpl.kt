/*
 * Base variables are delegated unchanged to the injected service. Additional variables are rebuilt
 * on every call from the current rubrics state, so an edit appears at the next call.
 */
package unnamed

import javax.inject.Inject

/**
 * The application variables the editorial web views get: the app's base variables, and as
 * additional variables the reader's chosen rubrics (slug and title, in the reader's order), which
 * change when the reader edits them.
 */
class AppVarsConfigurationImpl @Inject constructor(
    private val baseApplicationVarsService: AppVarsConfiguration,
    private val rubricsEmbeddedView: RubricsEmbeddedView,
) : AppVarsConfiguration {

    override fun computeBaseApplicationVars(): HashMap<String, Any> =
        baseApplicationVarsService.computeBaseApplicationVars()

    override fun getAdditionalApplicationVars(): Map<String, Any> {
        // A missing state or rubric map yields an empty map. An empty rubric map still yields the
        // key, with an empty list; indices 2 and 0 come out in order 0 then 2.
        val rubrics = rubricsEmbeddedView.get()?.rubrics?.values ?: return emptyMap()
        return mapOf(
            MY_RUBRICS_KEY to rubrics.sortedBy { it.index }.map { mapOf("slug" to it.slug, "title" to it.title) },
        )
    }

    private companion object {
        const val MY_RUBRICS_KEY = "my_rubrics"
    }
}
