package unnamed

/**
 * The name most callers give the error builder, [Consentable]: it tells whether errors take their
 * offline form, gives the support address the messages name, and attaches (tracks and logs) errors.
 */
typealias ErrorBuilder = Consentable
