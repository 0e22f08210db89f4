package unnamed

import fr.torralio.editorial.features.article.ArticleEvent

/**
 * Wraps an article event with a flag so that it is acted upon once.
 */
class EventStateHolder(val eventState: ArticleEvent) {
    /**
     * Starts false and has to be set by whoever consumes the event.
     */
    var handled = false
}
