/*
 * Holds one shared AngleBracketWrapper named NULL, exposed as a static field.
 */
package unnamed

import kotlin.jvm.JvmField

@JvmField
val NULL: AngleBracketWrapper = AngleBracketWrapper("NULL")
