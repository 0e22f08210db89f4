package unnamed

/** No configuration (or content) was found where it was looked for: no file, no asset. */
class NotFoundError : AppException.WrappedException()
