/*
 * Sized resource wrapping a byte array, with a size equal to its length and a recycle step that
 * does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ByteArrayResource implements Sizeable<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // The bytes are passed to ArgumentChecks.checkNotNull before they are stored, so getSize
        // can read their length later.
        ArgumentChecks.checkNotNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    @NonNull
    public final Object get() {
        return this.bytes;
    }

    @Override
    public final void recycle() {
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }
}
