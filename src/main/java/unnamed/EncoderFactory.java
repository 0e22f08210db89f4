/*
 * Creates EncodingTask instances that share one config and one options object, but only for
 * encodings in the set given at construction.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements TaskFactory {
    public final EncodingConfig encodingSettings;
    public final EncodingOptions options;
    public final Set<Encoding> supportedEncodings;

    public EncoderFactory(Set set, EncodingConfig encodingConfig, EncodingOptions encodingOptions) {
        this.supportedEncodings = set;
        this.encodingSettings = encodingConfig;
        this.options = encodingOptions;
    }

    @Override // unnamed.TaskFactory
    public final EncodingTask create(String str, Encoding encoding, EncodingConverter converter) {
        // An encoding that the set does not contain, by the set's own equality, throws
        // IllegalArgumentException whose message lists every supported encoding.
        if (!this.supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
        }
        EncodingConfig encodingConfig = this.encodingSettings;
        return new EncodingTask<>(encodingConfig, str, encoding, converter, this.options);
    }
}
