/*
 * Holds a BufferedSource2 together with a buffer size that can be changed.
 */
package unnamed

class SourceBuffer2(val source: BufferedSource2) {
    // 256 KiB
    var bufferSize = 262144L

    companion object
}
