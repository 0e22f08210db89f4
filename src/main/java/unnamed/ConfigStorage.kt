package unnamed

interface ConfigStorage<ConfDataObject : PurchaseVerification> {
    /**
     * Failures are reported through Result2 with an AppException.
     */
    fun loadConfig(configOptions: ConfigurationOptions): Result2<AppException,ConfDataObject>

    fun saveConfig(
        config: ConfDataObject,
        configOptions: ConfigurationOptions
    ): Result2<AppException, Boolean>

    fun hasConfig(configOptions: ConfigurationOptions): Boolean
}
