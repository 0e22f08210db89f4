/*
 * Stores one string token in the default storage under a fixed key: reads give null until the
 * first write, and each write replaces the previous value.
 */
package unnamed

import javax.inject.Inject

/**
 * Keeps the hash of the last prefetched webview content in the app storage, so the same content is
 * not prefetched twice.
 */
class PrefetchStorageServiceImpl @Inject constructor(
    private val storageService: DefaultStorageService
) : StringStore {

    override fun getToken(): String? = storageService.get(KEY, null, String::class)

    override fun setToken(token: String) = storageService.put(KEY, token)

    private companion object {
        // Changing this key leaves values stored under the old one unread.
        const val KEY = "prefetch_webview_hash"
    }
}
