package unnamed

/**
 * Must run off the main thread because Glide disk cache clearing throws there.
 */
class ClearImageCacheSuspendLambda(val owner: DisplaySettingsViewModel) {
    suspend operator fun invoke() {
        // Throws when called on the main thread
        owner.settingsConfiguration.glide().clearDiskCache()
    }
}
