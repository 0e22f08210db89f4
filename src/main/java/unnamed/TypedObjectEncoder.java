package unnamed;

/**
 * The JSON encoder context wraps each encoder of this type in its own JSON object.
 */
public interface TypedObjectEncoder<T> extends BaseEncoder<T, FieldEncoderContext> {
}
