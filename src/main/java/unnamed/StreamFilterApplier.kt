/*
 * Walks a filter tree depth-first and hands both configurations to each node before its children,
 * so every leaf can be matched later.
 */
package unnamed

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.filters.model.AndStreamFilter
import fr.torralio.foundation.filters.model.NotStreamFilter
import fr.torralio.foundation.filters.model.OrStreamFilter

/**
 * Gives a parsing filter, and every filter nested in it (and, or, not), the app and user
 * configurations it is matched against; the caller reads the filter's result afterwards.
 */
object StreamFilterApplier {
    @JvmStatic
    fun apply(
        filter: StreamFilter?,
        streamFilterConf: StreamFilterConfiguration,
        streamFilterUserConf: StreamFilterUserConfiguration,
    ) {
        // A null filter, whether the top-level one or a null child, just ends that branch.
        filter ?: return
        filter.attachConfiguration(streamFilterConf)
        filter.attachUserConfiguration(streamFilterUserConf)
        // Composites get the configurations too; And and Or then visit each child in list order,
        // Not visits its single child, and other filters are leaves.
        when (filter) {
            is AndStreamFilter -> filter.filters.forEach { apply(it, streamFilterConf, streamFilterUserConf) }
            is OrStreamFilter -> filter.filters.forEach { apply(it, streamFilterConf, streamFilterUserConf) }
            is NotStreamFilter -> apply(filter.filter, streamFilterConf, streamFilterUserConf)
        }
    }
}
