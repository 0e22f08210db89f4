package unnamed

/** An embedded content is not among the bundled assets ([code] 10). */
class ErrorResult2(code: Int) : AppException.WrappedException(code = code)
