package unnamed

/**
 * Service of the articles offered to readers without a subscription (the editorial module's
 * offered-article screens take it); this app offers none, so FakeModule binds FakeErrorBuilderImpl.
 */
interface FakeErrorBuilder
