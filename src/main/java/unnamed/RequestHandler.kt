/*
 * Executes request parameters into a result; DEFAULT is a shared DefaultHolder over
 * BuiltInJsonAdapters.instance.
 */
package unnamed

import kotlin.jvm.JvmField

interface RequestHandler {

  fun execute(data: RequestParams2): Any?

  companion object {
    @JvmField
    val DEFAULT: DefaultHolder = DefaultHolder(BuiltInJsonAdapters.instance)
  }
}
