/*
 * Declares a named subtype of RequestParams.Base holding only its name.
 */
package unnamed

internal class TaggedSubject(val name: String) : RequestParams.Base()
