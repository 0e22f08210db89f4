package unnamed

interface ConfigurationProvider2<ConfModel> {
    fun isEnabled(): Boolean
    fun getState(): Result2<AppException, Boolean>
    fun createConfig(enabledValue: Boolean): Result2<AppException, ConfModel>
    fun reset()
}
