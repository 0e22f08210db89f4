package unnamed

/**
 * Exception thrown when an argument is invalid.
 *
 * @param message Description of the validation failure.
 */
class ArgumentValidationException(message: String?) : IllegalArgumentException(message)
