/*
 * Builds a FileSourceError from the error info and file system. The message and cause are
 * optional, and no throwable is ever attached.
 */
package unnamed

object ErrorInfoFactory {

    @JvmStatic
    fun create(
        errorInfo: ErrorInfo,
        fileSystem: FileSystem,
        message: String? = null,
        cause: ErrorDetails.Cause? = null,
    ): FileSourceError {
        return FileSourceError(
            errorInfo = errorInfo,
            fileSystem = fileSystem,
            message = message,
            cause = cause,
            throwable = null,
        )
    }
}
