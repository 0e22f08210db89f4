package unnamed

/**
 * Wraps an article event with a flag so that it is acted upon once.
 */
class EventStateHolder<T>(val content: T) {
    /**
     * Starts false and has to be set by whoever consumes the event.
     */
    var hasBeenHandled = false
}

/** The article view model posts its events under this name. */
typealias ConsumableEvent<T> = EventStateHolder<T>
