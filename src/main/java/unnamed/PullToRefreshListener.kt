/*
 * Acts as a pull-to-refresh listener or as a cursor mapper, depending on what the held target is.
 * On refresh the target is treated as the article fragment: the fragment fetches child status,
 * scrolls the web view to the top, refreshes with the pull-to-refresh source, and reloads its view
 * model. As a mapper the target is treated as a map, and cursor rows are grouped into it.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.database.Cursor
import fr.torralio.editorial.features.anaytics.PullToRefreshSource
import fr.torralio.editorial.features.article.EditorialContentFragment
import java.util.HashMap
import java.util.HashSet

/**
 * Holds either the fragment to refresh or the map filled from a cursor.
 */
class PullToRefreshListener(
    private val target: Any
) : SwipeRefreshLayout.OnRefreshListener, ArticleSyncHelper.CursorMapper<Cursor, Any?> {

    override fun onRefresh() {
        // The cast throws if the target is not this fragment, so each role needs its own matching
        // target.
        val fragment = target as EditorialContentFragment
        fragment.genesisChildStatusHolder.fetchStatus()
        fragment.articleWebView?.setScrollPosition(0)
        fragment.refresh(PullToRefreshSource)
        val bridgeWatcher = fragment.viewModel
        bridgeWatcher.reload()
        fragment.moduleConfiguration
    }

    // Groups the rows by the id of column 0 into the held map
    override fun apply(cursor: Cursor): Any? {
        // Reading starts from the cursor's current position, and a fresh cursor starts before the
        // first row.
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val matches = target as HashMap<Long, MutableSet<ArticleSyncHelper.ArticleRow>>
            // A set is created the first time an id is seen. For example, rows (5,a,b) and (5,c,d)
            // give one key 5 holding two rows.
            matches.getOrPut(cursor.getLong(0)) {
                HashSet<ArticleSyncHelper.ArticleRow>()
            }.add(
                ArticleSyncHelper.ArticleRow(
                    cursor.getString(1),
                    cursor.getString(2)
                )
            )
        }
        // Results go only into the held map, so the return value is always null.
        return null
    }
}
