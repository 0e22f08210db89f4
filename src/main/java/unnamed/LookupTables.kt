/*
 * Five independent untyped HashMaps exposed as public vals. @PublishedApi lets public inline
 * functions call the internal constructor.
 */
package unnamed

class LookupTables @PublishedApi internal constructor() {

    val factories = HashMap<Any, Any>()
    val instances = HashMap<Any, Any>()
    val providers = HashMap<Any, Any>()
    val bindings = HashMap<Any, Any>()
    val aliases = HashMap<Any, Any>()
}
