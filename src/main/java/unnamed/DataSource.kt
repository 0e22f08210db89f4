package unnamed

/**
 * 数据被加载的源数据
 */
enum class DataSource {
    // 从MemoryCache中获取的
    MEMORY_CACHE,
    // 从内存中获取的
    MEMORY,
    // 从本地缓存中获取的
    DISK,
    // 从网络中获取的
    NETWORK,
}
