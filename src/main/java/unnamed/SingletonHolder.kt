/*
 * Holds only an empty companion object, with no members or state.
 */
package unnamed

class SingletonHolder {

    companion object
}
