/*
 * Declares one method that gives callers a Fetcher.Factory instance.
 */
package unnamed

interface FactoryProvider {

    fun factory(): Fetcher.Factory
}
