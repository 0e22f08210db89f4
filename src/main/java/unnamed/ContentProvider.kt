/*
 * Declares one contract for objects that supply a ContinuationState through getSource.
 */
package unnamed

interface ContentProvider {
    fun getSource(): ContinuationState
}
