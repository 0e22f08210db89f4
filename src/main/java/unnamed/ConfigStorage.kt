/*
 * Abstracts loading, saving and checking for a configuration object keyed by options, with
 * failures returned as Result2.
 */
package unnamed

interface ConfigStorage<ConfDataObject : PurchaseVerification> {
    fun fetch(configOptions: ConfigurationOptions): Result2<AppException,ConfDataObject>

    fun save(
        config: ConfDataObject,
        configOptions: ConfigurationOptions
    ): Result2<AppException, Boolean>

    fun exists(configOptions: ConfigurationOptions): Boolean
}
