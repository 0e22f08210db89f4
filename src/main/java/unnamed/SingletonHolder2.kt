/*
 * Declares an empty singleton object that holds no state.
 */
package unnamed

object SingletonHolder2
