/*
 * Encodes a Boolean by adding its primitive value to the EncodingContext passed as the second
 * argument.
 */
package unnamed;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Boolean value = (Boolean) obj;
        EncodingContext context = (EncodingContext) obj2;
        FallbackEncoder unused = EncoderRegistry.fallbackEncoder;
        context.add(value.booleanValue());
    }
}
