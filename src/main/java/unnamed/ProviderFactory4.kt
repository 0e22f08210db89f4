/*
 * create() returns a new ProviderBuilder built with a null argument on each call.
 */
package unnamed

object SupervisorJobFactory {

	fun create(): ProviderBuilder {
		return ProviderBuilder(null)
	}
}
