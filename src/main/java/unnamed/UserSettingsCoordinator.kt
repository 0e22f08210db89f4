/*
 * Keeps the ConfigSource's enabled flag and tags in line with the current user. It resets and
 * refills them whenever the user changes or either of the two debug feature-flag storage keys
 * changes. Both keys are built from the app id once, at construction.
 */
package unnamed

import javax.inject.Inject

internal class UserSettingsCoordinator @Inject constructor(
    private val userInterceptorService: ConfigSource,
    private val userInfoService: UserInfoService,
    private val defaultStorageService: DefaultStorageService,
    private val debugSettingsService: DebugSettingsService
) {

    private val featureFlagsActiveKey = StorageKeys.key(defaultStorageService.appId, ".app.debug.featureFlagsActive")
    private val featureFlagsHeadersKey = StorageKeys.key(defaultStorageService.appId, ".app.debug.featureFlagsHeaders")

    init {
        userInfoService.observeUser { _, _ ->
            updateUserInterceptors()
        }
        defaultStorageService.observeKeys {
            if (it == featureFlagsActiveKey || it == featureFlagsHeadersKey) {
                updateUserInterceptors()
            }
        }
    }

    private fun updateUserInterceptors() {
        userInterceptorService.reset()
        userInterceptorService.setEnabled(userInfoService.user.isPremium)
        // A null feature list becomes empty, and the set drops duplicates while keeping first-seen
        // order, so [a, b, a] becomes [a, b].
        val tags = (userInfoService.user.features ?: emptyList()).toMutableSet()
        userInterceptorService.setTags(tags.toList())
    }
}
