package unnamed

/**
 * The offered-article service of this app, which has no offered articles: nothing to fetch, so
 * the editorial module's offered-article screens stay empty.
 */
class FakeErrorBuilderImpl(val errorBuilder: ErrorBuilder) : FakeErrorBuilder
