/*
 * Each instance builds its own ExpiringCache, sized by MAX_CACHE_SIZE and timed in minutes.
 */
package unnamed

import java.util.concurrent.TimeUnit

class CacheHolder2 {
    val cache: ExpiringCache =
        ExpiringCache(MAX_CACHE_SIZE, TimeUnit.MINUTES)
}
