package unnamed;

/**
 * Encodes objects of type {@code T} into an {@link EncodingContext}
 * T, the type of the Object that this encoder knows how to encode
 */
public interface ValueEncoder<T> extends TypedEncoder<T, EncodingContext> {
}
