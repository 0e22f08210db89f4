/*
 * Keeps a ConfManager's configuration current. updateConfiguration fetches through the repository
 * only when an update is due, the options changed or a reset is forced. It records the attempt
 * time and outcome under two storage keys. isUpdateDue reads those keys back to pick the success
 * or failure interval, so each attempt's outcome sets the timing of the next check.
 */
package unnamed

import fr.torralio.configuration.ConfManager

import javax.inject.Inject

class ConfigUpdater<T : PurchaseVerification>
    @Inject constructor(
        val confRepository: ConfigurationProvider2<T>,
        val confSelector: ConfigurationManager,
        val defaultStorageService: DefaultStorageService
    ) {
        val lastUpdateKey = StorageKeys.join(defaultStorageService.keyPrefix(), ".configuration.last_conf_update")

        val lastSuccessKey = StorageKeys.join(defaultStorageService.keyPrefix(), ".configuration.last_conf_success_status")

        /**
         * Update or init the configuration.
         *
         * Nothing is fetched when no update is due, the options are unchanged and [forceDistReset] is false.
         */
        fun updateConfiguration(
            manager: ConfManager<T>,
            configurationOptions: ConfigurationOptions,
            forceDistReset: Boolean
        ): Result2<AppException, Boolean> {
            // Must be computed before the assignment below; comparing afterwards would always
            // report the same configuration.
            val sameConfiguration = confSelector.currentConfiguration == configurationOptions
            confSelector.currentConfiguration = configurationOptions

            try {
                // The reset runs whenever the repository is enabled, even when the due check below
                // skips the fetch.
                if (confRepository.isEnabled) {
                    confRepository.reset()
                }

                if (!isUpdateDue(manager) && sameConfiguration && !forceDistReset) {
                    return Result2.Success(false)
                }

                // A failure or a Success(false) is returned as it is. A value that is not a
                // Boolean throws ClassCastException, which the catch below wraps.
                val availability = confRepository.getState()
                if (availability !is Result2.Success || !(availability.value as Boolean)) {
                    return availability
                }

                val fetchResult = confRepository.createConfig(false)
                if (fetchResult !is Result2.Success) {
                    if (fetchResult is Result2.Failure) {
                        // Storing false makes the next isUpdateDue use failureInterval, measured
                        // from now.
                        defaultStorageService.putValue(lastUpdateKey, System.currentTimeMillis())
                        defaultStorageService.putValue(lastSuccessKey, false)
                        @Suppress("UNCHECKED_CAST")
                        return fetchResult as Result2<AppException, Boolean>
                    }
                    // Any other non-success result returns the availability result.
                    return availability
                }

                // A success restarts the timer under successInterval.
                defaultStorageService.putValue(lastUpdateKey, System.currentTimeMillis())
                defaultStorageService.putValue(lastSuccessKey, true)
                val newConf = fetchResult.value

                // The configuration has changed: store it
                if (manager.currentConf?.hash != newConf.hash) {
                    manager.currentConf = newConf
                    manager.storedConf = newConf
                }

                // Covers the case where the hashes match but the premium flag differs. It also
                // covers a null current configuration when newConf's hash is null too.
                val currentConf = manager.currentConf
                if (currentConf == null || currentConf.premium != newConf.premium) {
                    manager.currentConf = newConf
                    manager.storedConf = newConf
                }

                // On this path availability is Success(true).
                return availability
            } catch (exception: Exception) {
                return Result2.Failure(
                    AppException.WrappedException(
                        cause = exception
                    )
                )
            }
        }

        /**
         * Return true if an update is due.
         */
        fun isUpdateDue(manager: ConfManager<T>): Boolean {
            // Missing keys give 0 and true, so a first run is due at once.
            val lastConfigUpdate = defaultStorageService.getValue(lastUpdateKey, defaultValue = 0L, Long::class) ?: 0L
            val lastConfigUpdateSuccess = defaultStorageService.getValue(lastSuccessKey, defaultValue = true, Boolean::class) ?: true
            // A successful last update selects successInterval and a failed one failureInterval;
            // swapping these changes the retry timing.
            val interval = if (lastConfigUpdateSuccess) {
                manager.conf.successInterval
            } else {
                manager.conf.failureInterval
            }

            Timber.forest.info("Configuration need to update again in " + interval / 60 + " minutes.")

            // The comparison is strict. Example: last update at 1,000,000 ms with an interval
            // converting to 3,600,000 ms is due only after 4,600,000 ms. The log line divides the
            // raw interval by 60 to report minutes.
            return System.currentTimeMillis() > lastConfigUpdate + NumberConverter.toMillis(interval)
        }


}
