/*
 * Declares a wrapped app exception with the fixed code 26.
 */
package unnamed

class EmbeddedContentError(
    embeddedContent: EmbeddedContent,
) : AppException.WrappedException(
    code = 26,
)
