package unnamed

public object JsonPoolDefaults {
    // Initial pool size, read from the system property when it holds a number
    val poolSize: Int = runCatching {
        // A missing or non-numeric property gives null, so the default of 2 MiB (1 shl 21 =
        // 2097152) applies.
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: (1 shl 21)
}
