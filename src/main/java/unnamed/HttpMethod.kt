package unnamed

/** Whether a favourite request adds ([POST]) or removes ([DELETE]) the favourite ([ToggleFavoriteContinuation]). */
enum class HttpMethod { POST, DELETE }
