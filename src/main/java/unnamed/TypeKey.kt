/*
 * A ConscryptHolder subtype built from a Class, with an empty companion object.
 */
package unnamed

class TypeKey(clazz: Class<*>) : ConscryptHolder(clazz) {
    companion object
}
