/*
 * Serves configuration straight from the network. fetch asks confService for the raw data, logs it
 * or its error, and parses it into the configuration model. Every outcome comes back as a Result2
 * rather than a thrown exception.
 */
package unnamed

import javax.inject.Inject

class ConfigurationSource<ConfModel : BaseConfiguration> @Inject constructor(
    val confService: ConfNetworkFetcher,
    val configurationParser: ConfigParser<ConfModel>
) : ConfigStorage<ConfModel> {

    /**
     * Always reports that a network configuration exists, whatever the options.
     */
    override fun exists(confOptions: ConfigurationOptions): Boolean = true

    override fun save(conf: ConfModel, confOptions: ConfigurationOptions): Result2<AppException, Boolean> {
        // Throws instead of returning a Failure, so a caller that tries to save here fails at
        // once.
        throw IllegalStateException("You can't save conf on network (non sense)")
    }

    override fun fetch(confOptions: ConfigurationOptions): Result2<AppException, ConfModel> {
        return try {
            when (val confResult = confService.fetch(confOptions)) {
                is Result2.Failure -> {
                    Logger2.d(
                        "[CONFIGURATION] ${confResult.error}"
                    )

                    Result2.Failure(confResult.error)
                }
                is Result2.Success -> {
                    Logger2.d(
                        "[CONFIGURATION] ${confResult.value}"
                    )

                    val conf = configurationParser.parse(confResult.value)

                    Result2.Success(conf)
                }
            }
        } catch (e: Exception) {
            // Any exception, including one thrown by the parser, becomes a ConfigurationLoadError
            // with code -1 and the exception's message.
            Result2.Failure(
                ConfigurationLoadError(-1, e.message)
            )
        }
    }
}
