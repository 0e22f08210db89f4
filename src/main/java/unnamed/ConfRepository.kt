/*
 * Loads a configuration model from a stored file, a bundled asset or the network, and refreshes
 * stored copies from the network. createConfig prefers the file when it exists and is valid, and
 * otherwise falls back to the asset. The asset in turn falls back to the network when a refresh is
 * forced or nothing is stored. On the first call after an app update, a newer-dated asset replaces
 * the file copy. getState downloads the current and each selected configuration and saves every
 * success to file.
 */
package unnamed

import java.io.IOException
import javax.inject.Inject
import javax.inject.Named

@Suppress("TooManyFunctions")
class ConfRepository<ConfModel : BaseConfiguration> @Inject constructor(
    @Named(ConfigurationModule.REMOTE_DATA_SOURCE)
    private val networkConfDataSource: ConfigStorage<ConfModel>,
    @Named(ConfigurationModule.FILE_DATA_SOURCE)
    private val fileDataSource: ConfigStorage<ConfModel>,
    @Named(ConfigurationModule.ASSET_DATA_SOURCE)
    private val assetDataSource: ConfigStorage<ConfModel>,
    private val confSelector: ConfigurationManager,
    private val updateChecker: AppVersionProvider
) : ConfigurationProvider2<ConfModel> {

    /**
     * Every read calls consumeFirstLaunchFlag again; the value is not cached here.
     */
    override val isEnabled: Boolean
        get() = confSelector.confPreferences.consumeFirstLaunchFlag()

    override fun getState(): Result2<AppException, Boolean> {
        // Only the current configuration's result is returned; results for the selected ones are
        // only logged, and the current one is fetched again if it is also selected.
        val remoteConfigurationRequestResult = getConfFromSource(confSelector.currentConfiguration)
        confSelector.getSelectedConfigurations().forEach { source ->
            when (val remoteConfigurationRequestResult = getConfFromSource(source)) {
                is Result2.Success -> forest.info("${source.id} conf refreshed")
                is Result2.Failure -> forest.error("${source.id} conf not refreshed $remoteConfigurationRequestResult")
            }
        }
        return remoteConfigurationRequestResult
    }

    @Suppress("ReturnCount")
    override fun createConfig(forceRefresh: Boolean): Result2<AppException, ConfModel> {
        forest.verbose("${confSelector.currentConfiguration.id} getConf")

        if (!fileDataSource.exists(confSelector.currentConfiguration)) {
            forest.verbose("${confSelector.currentConfiguration.id} conf from asset")
            return getConfFromAsset(forceRefresh)
        }

        forest.verbose("${confSelector.currentConfiguration.id} conf from file")
        val confFromFileRequestResult = fileDataSource.fetch(confSelector.currentConfiguration)

        if (confFromFileRequestResult is Result2.Success) {
            return confFromFileRequestResult.value.run {
                // check if data are valid or not
                if (valid()) {
                    // If the asset can't be read, the file copy is returned and the update check
                    // below is skipped, so the stored version is not advanced.
                    val confFromAssetRequestResult = assetDataSource.fetch(confSelector.currentConfiguration)
                    if (confFromAssetRequestResult is Result2.Success) {
                        val confEmbedded = confFromAssetRequestResult.value
                        val confNewVersion = updateChecker.getNewVersion()
                        forest.verbose("Conf newVersion $confNewVersion < ${updateChecker.versionCode}")

                        // A stored version below versionCode marks the first run after an update,
                        // e.g. stored 41 and versionCode 42; setToCurrentVersion then stores the
                        // current version, so this branch runs once per update.
                        if (updateChecker.getNewVersion() < updateChecker.versionCode) {
                            forest.verbose("conf first launch after update checking date $date and ${confEmbedded.date}")
                            updateChecker.setToCurrentVersion()
                            // Substituting asset data to data conf in file
                            val fileDate = date
                            val embeddedDate = confEmbedded.date
                            // The asset wins only when both dates are present and the asset's is
                            // strictly later; equal or missing dates keep the file copy.
                            if (fileDate != null && embeddedDate != null && embeddedDate.after(fileDate)) {
                                forest.info("Saving embedded to conf to file after update")
                                fileDataSource.save(confEmbedded, confSelector.currentConfiguration)
                                confFromAssetRequestResult
                            } else {
                                confFromFileRequestResult
                            }
                        } else {
                            confFromFileRequestResult
                        }
                    } else {
                        confFromFileRequestResult
                    }
                } else {
                    forest.warn("${confSelector.currentConfiguration.id} conf is invalid, try to get from asset")
                    // If file data are not valid get data from asset
                    getConfFromAsset(forceRefresh)
                }
            }
        } else {
            // In the case we have an issue on at file retrieving, get data from asset
            return getConfFromAsset(forceRefresh)
        }
    }

    override fun reset() {
        confSelector.confPreferences.remove()
    }

    /**
     * Get conf from asset rules:
     *  - If asset succeeds, return asset
     *  - If asset fails and [forceRefresh], return remote
     *  - If asset fails and no file is stored, return remote
     *  - Otherwise return the asset failure
     */
    @Suppress("ComplexCondition")
    private fun getConfFromAsset(forceRefresh: Boolean): Result2<AppException, ConfModel> {
        val confFromAssetRequestResult = assetDataSource.fetch(confSelector.currentConfiguration)
        val isAssetFailure = confFromAssetRequestResult is Result2.Failure
        // If asset and file are not presents
        val isConfMissing = isAssetFailure && !fileDataSource.exists(confSelector.currentConfiguration)

        // && binds tighter than ||, so the network is used when the asset failed and a refresh is
        // forced, or when the asset failed and no file exists; an asset success is always returned
        // as is.
        return if (isAssetFailure && forceRefresh || isConfMissing) {
            // Get data from remote
            networkConfDataSource.fetch(confSelector.currentConfiguration)
        } else {
            confFromAssetRequestResult
        }
    }

    /**
     * On success the result is whatever save returns; an IOException from either fetch or save
     * becomes ServerException 20, and other exceptions propagate.
     */
    private fun getConfFromSource(source: ConfigurationOptions): Result2<AppException, Boolean> = try {
        val remoteConfigurationRequestResult = networkConfDataSource.fetch(source)
        when (remoteConfigurationRequestResult) {
            is Result2.Success -> fileDataSource.save(remoteConfigurationRequestResult.value, source)
            is Result2.Failure -> Result2.Failure(remoteConfigurationRequestResult.error)
        }
    } catch (exception: IOException) {
        Result2.Failure(ServerException(20, "Can't get Conf from network"))
    }
}
