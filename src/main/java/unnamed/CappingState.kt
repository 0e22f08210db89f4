package unnamed

/**
 * The state of the article capping (the limit of free articles) that a capping display shows;
 * CappingDisplayHelper keeps one holder of it per display.
 */
class CappingState
