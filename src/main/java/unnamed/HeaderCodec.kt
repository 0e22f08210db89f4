/*
 * Serializes a NetworkResponse to a line-based text form and parses it back. The layout is the
 * status code, the request time, the response time, a header count, then one name:value line per
 * header value. read expects exactly the order and count that write emits, and it fails on a
 * malformed number or on a header line without a colon.
 */
package unnamed

object HeaderCodec {

    fun read(source: BufferedSource): NetworkResponse {
        val statusCode = source.readUtf8Line(Long.MAX_VALUE).toInt();
        val requestTimeMillis = source.readUtf8Line(Long.MAX_VALUE).toLong();
        val responseTimeMillis = source.readUtf8Line(Long.MAX_VALUE).toLong();

        val headerBuilder = Headers.Builder();
        // This count is the total number of header values, not of distinct names, because write
        // sums the values of every name.
        val lineCount = source.readUtf8Line(Long.MAX_VALUE).toInt();

        for (i in 0 until lineCount) {
            val line = source.readUtf8Line(Long.MAX_VALUE);
            // The line is split at the first colon, so values may themselves contain colons. The
            // name is trimmed, while the value keeps its leading whitespace.
            val separator = line.indexOf(':');
            line.also {
                require(separator != -1) {
                    "Unexpected header: $it";
                }
            }
            headerBuilder.add(line.substring(0, separator).trim(), line.substring(separator + 1));
        }

        return NetworkResponse(statusCode, requestTimeMillis, responseTimeMillis,
            headerBuilder.build());
    }

    fun write(response: NetworkResponse, sink: SinkBuffer) {
        sink.writeUtf8(response.statusCode.toString());
        sink.writeUtf8("\n");
        sink.writeUtf8(response.requestTimeMillis.toString());
        sink.writeUtf8("\n");
        sink.writeUtf8(response.responseTimeMillis.toString());
        sink.writeUtf8("\n");
        val data = response.headers.data;
        // A header with several values is written as one line per value, so the count is the sum
        // of all value-list sizes.
        sink.writeUtf8(data.values.sumOf { i -> i.size }.toString());
        sink.writeUtf8("\n");

        data.forEach { entry ->
            entry.value.forEach { value ->
                sink.writeUtf8(entry.key);
                sink.writeUtf8(":");
                sink.writeUtf8(value);
                sink.writeUtf8("\n");
            }
        }
    }
}
