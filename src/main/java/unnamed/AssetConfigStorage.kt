/*
 * fetch reads the asset named by subscriptionPlanKey and parses it. A null key is reported as
 * NotFoundError. A read or parse failure (IOException or RuntimeException) is wrapped in
 * WrappedException, so fetch does not throw these.
 */
package unnamed

import java.io.IOException

/**
 * The configuration bundled in the assets under the options' file name (e.g.
 * `configuration-phone-free.json`); read-only, so [save] fails. Options without a file name have
 * no bundled configuration.
 */
class AssetConfigStorage<ConfModel : BaseConfiguration>(
    private val assetFileManager: AssetFileManager,
    private val configurationParser: ConfigParser<ConfModel>,
) : ConfigStorage<ConfModel> {
    override fun fetch(configOptions: ConfigurationOptions): Result2<AppException, ConfModel> {
        val fileName = configOptions.subscriptionPlanKey
            ?: return Result2.Failure(NotFoundError())
        return try {
            Result2.Success(configurationParser.parse(assetFileManager.readText(fileName)))
        } catch (e: IOException) {
            Result2.Failure(AppException.WrappedException(cause = e))
        } catch (e: RuntimeException) {
            Result2.Failure(AppException.WrappedException(cause = e))
        }
    }

    /**
     * Always a failure, since assets cannot be written.
     */
    override fun save(config: ConfModel, configOptions: ConfigurationOptions): Result2<AppException, Boolean> =
        Result2.Failure(AppException.UnknownException())

    /**
     * A null key gives false; otherwise the asset manager's open-and-close probe decides.
     */
    override fun exists(configOptions: ConfigurationOptions): Boolean =
        configOptions.subscriptionPlanKey?.let(assetFileManager::exists) ?: false
}
