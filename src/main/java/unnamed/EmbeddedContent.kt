package unnamed

/**
 * One second-level content the app keeps on the device (analytics tags, rubrics, subscription web
 * view): its [name] in the configuration, the [fileName] of its bundled asset and saved copy, the
 * [id] of the folder its downloaded copy is kept in (the configuration's cache file name, which
 * changes with each version), and the [url] and [hash] of its current version on the server.
 */
data class EmbeddedContent(
    val name: String,
    val fileName: String,
    val id: String,
    val url: String?,
    val hash: String?,
)
