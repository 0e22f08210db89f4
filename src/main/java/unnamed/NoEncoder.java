/*
 * Fallback value encoder that always fails, throwing EncodingException that names the value's
 * canonical class name.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

public final class NoEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
