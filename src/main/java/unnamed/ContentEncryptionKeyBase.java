package unnamed;

import com.nimbusds.jose.KeyLengthException;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.spec.SecretKeySpec;

/**
 * Base class for providers that work with a Content Encryption Key (CEK).
 */
public abstract class ContentEncryptionKeyBase extends JweHeaderBase {

  public static final Set<ContentEncryptionMethod> supportedAlgorithms = ContentCryptoMethods.SUPPORTED;

  public static final Set<KeyAlgorithm> defaultAlgorithms;

  /** The secret key. */
  public final SecretKeySpec secretKey;

  static {
    // LinkedHashSet keeps insertion order. The unmodifiable wrapper stops callers from changing
    // the shared set.
    Set<KeyAlgorithm> algorithms = new LinkedHashSet<>();
    algorithms.add(KeyAlgorithm.PRIMARY);
    defaultAlgorithms = Collections.unmodifiableSet((Set) algorithms);
  }

  /**
   * @param secretKey The Content Encryption Key. Its length must be of 128 bits (16 bytes),
   *     192 bits (24 bytes), 256 bits (32 bytes), 384 bits (48 bytes) or 512 bits (64 bytes).
   * @throws KeyLengthException If the key length is not supported.
   */
  public ContentEncryptionKeyBase(final SecretKeySpec secretKey)
      throws KeyLengthException {
      // Algorithms are resolved from the key before the field is set, so an unsupported length
      // aborts construction.
      super(defaultAlgorithms, resolveAlgorithms(secretKey));
      this.secretKey = secretKey;
  }

  /** Picks the content encryption methods matching the key length in bits. */
  private static Set resolveAlgorithms(final SecretKeySpec secretKey) throws KeyLengthException {

    final byte[] keyBytes = secretKey.getEncoded();
    // Converts bytes to bits, so a 32-byte key gives 256.
    final int kValue = (keyBytes == null ? 0 : keyBytes.length * 8);
    if (kValue == 0) {
      return ContentEncryptionMethod.Family.DEFAULT;
    }
    Set algorithms = ContentCryptoMethods.BY_KEY_LENGTH.get(kValue);
    // Any bit length without an entry in the map is rejected.
    if (algorithms == null) {
      throw new KeyLengthException(
          "The Content Encryption Key length must be 128 bits (16 bytes), "
              + "192 bits (24 bytes), 256 bits (32 bytes), 384 bits (48 bytes) or 512 bites (64 bytes)");
    }
    return algorithms;
  }
}
