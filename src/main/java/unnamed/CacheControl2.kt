/*
 * Reads max-age and stale-while-revalidate from a Cache-Control header into a value object. parse
 * returns null unless both directives are present with numeric values, and equality and hashing
 * compare both numbers.
 */
package unnamed

import okhttp3.Headers as Headers2

class CacheControl2(
    val maxAge: Long,
    val staleWhileRevalidate: Long,
) {
    companion object {
        fun parse(headers: Headers2): CacheControl2? {
            // When the header is absent the list is null, so both lookups yield null and the
            // logged header text is null.
            return headers["Cache-Control"]?.split(",").run {
                val staleWhileRevalidate = this?.firstOrNull { it.trim().startsWith("stale-while-revalidate=") }?.substringAfter("stale-while-revalidate=")?.trim()?.toLongOrNull()
                val maxAge = this?.firstOrNull { it.trim().startsWith("max-age=") }?.substringAfter("max-age=")?.trim()?.toLongOrNull()
                // Example: "max-age=60, stale-while-revalidate=30" gives maxAge 60 and
                // staleWhileRevalidate 30, while "max-age=60" alone gives null.
                if (staleWhileRevalidate != null && maxAge != null) {
                    CacheControl2(
                        maxAge = maxAge,
                        staleWhileRevalidate = staleWhileRevalidate
                    )
                } else {
                    Logger.info("Cache-Control with no stale-while-revalidate or max-age : $this")
                    null
                }
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheControl2) return false

        if (maxAge != other.maxAge) return false
        if (staleWhileRevalidate != other.staleWhileRevalidate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxAge.hashCode()
        result = 31 * result + staleWhileRevalidate.hashCode()
        return result
    }

    override fun toString(): String {
        return "CacheInfo(maxAge=$maxAge, staleWhileRevalidate=$staleWhileRevalidate)"
    }
}
