/*
 * Annotation for properties that carries any number of names as strings.
 */
package unnamed

@Target(AnnotationTarget.PROPERTY)
internal annotation class PropertyNames(vararg val names: String)
