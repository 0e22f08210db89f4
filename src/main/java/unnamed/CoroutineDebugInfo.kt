/*
 * Runs once, when the companion is first initialised. It builds a stack trace element named after
 * BoundaryMarker from the file and line of the current frame, and it resolves two class names,
 * each falling back to a fixed string if the lookup throws.
 */
package unnamed

internal class CoroutineDebugInfo {
  companion object {
    @JvmField
    val MODE = 0

    init {
      StackFrameMarker()
      val e = Exception()
      val simpleName = BoundaryMarker::class.java.simpleName
      val element = e.stackTrace[0]
      StackTraceElement("_COROUTINE.$simpleName", "_", element.fileName, element.lineNumber)

      val baseContinuationImplClass =
          runCatching {
            Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
          }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

      val stackTraceRecoveryClassName =
          runCatching {
            CoroutineDebugInfo::class.java.canonicalName
          }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }
  }
}
