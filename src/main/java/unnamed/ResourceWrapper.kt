package unnamed

/**
 * Returns new params reading through a [SvgSourceWrapper] when [isSvg] is set and the
 * source needs it, otherwise returns these params.
 */
fun RequestParams.wrapIfNeeded(isSvg: Boolean): RequestParams =
    if (isSvg && SourceChecks.needsWrapping(source)) {
        // The wrapped source is buffered and keeps the same store; the third argument is passed as
        // null.
        WrappedRequestParams(SvgSourceWrapper(source).buffered(), store, null)
    } else {
        // Returns the same instance, not a copy, when no wrapping applies.
        this
    }
