/*
 * Wraps an in-memory byte sequence as a request payload whose length is known up front and whose
 * bytes are written in one call.
 */
package unnamed

import java.io.IOException

class ByteStringRequestBody(val contentType: ContentType?, val content: ByteSequence) :
    RequestPayload() {

    override fun contentType(): ContentType? {
        return contentType
    }

    override fun contentLength(): Long {
        // The length is the content's byte count.
        return content.size.toLong()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: DataSink) {
        sink.write(content)
    }

}
