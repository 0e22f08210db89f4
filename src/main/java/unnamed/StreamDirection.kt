/*
 * Two directions, in and out, each carrying its lowercase key string.
 */
package unnamed

enum class StreamDirection(val nameKey: String) {
    IN("in"),
    OUT("out");

}
