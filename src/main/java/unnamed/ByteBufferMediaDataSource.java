/*
 * Serves a ByteBuffer's bytes as a MediaDataSource; the reported size is the buffer's limit, and
 * close does nothing.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer base) {
        this.buffer = base;
    }

    @Override
    public final long getSize() {
        return (long) this.buffer.limit();
    }

    @Override
    public final void close() {
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer buf = this.buffer;
        if (position >= (long) buf.limit()) {
            return -1;
        } else {
            int p = (int) position;
            buf.position(p);
            // Reads are capped at what is left past the position: with limit 100, position 90 and
            // size 32, exactly 10 bytes are copied.
            int length = Math.min(size, buf.remaining());
            buf.get(buffer, offset, length);
            return length;
        }
    }
}
