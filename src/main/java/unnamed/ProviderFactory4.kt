package unnamed

/**
 * Gives a ProviderBuilder that was created with a null argument.
 */
object ProviderFactory {

	fun create(): ProviderBuilder {
		return ProviderBuilder(null)
	}
}
