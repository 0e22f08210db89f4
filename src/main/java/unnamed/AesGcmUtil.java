/*
 * Decrypts AES-GCM content for JOSE using Bouncy Castle. decrypt builds a GCM cipher in decrypt
 * mode with a 128-bit tag and feeds it the ciphertext with the tag appended. A tag that fails to
 * verify becomes a JOSEException.
 */
package unnamed;

import com.nimbusds.jose.JOSEException;

import javax.crypto.SecretKey;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

public class AesGcmUtil {

    private AesGcmUtil() {
    }

    public static AESEngine createDecryptEngine(SecretKey decryptKey) {
        AESEngine engine = new AESEngine();
        engine.init(false, new KeyParameter(decryptKey.getEncoded()));
        return engine;
    }

    public static GCMBlockCipher createGcmCipher(SecretKey decryptKey, byte[] iv, byte[] aad) {
        AESEngine engine = createDecryptEngine(decryptKey);
        GCMBlockCipher cipher = new GCMBlockCipher(engine);
        // 128 is the tag length in bits, 16 bytes. aad is authenticated but not decrypted, and the
        // same key bytes key the GCM mode itself.
        AEADParameters aeadParams = new AEADParameters(new KeyParameter(decryptKey.getEncoded()), 128, iv, aad);
        cipher.init(false, aeadParams);
        return cipher;
    }

    public static byte[] decrypt(final SecretKey key, final byte[] iv, final byte[] cipherText, final byte[] aad, final byte[] authTag) throws JOSEException {

        final GCMBlockCipher cipher = createGcmCipher(key, iv, aad);

        // Input is cipherText || authTag
        int inputLen = cipherText.length + authTag.length;
        byte[] input = new byte[inputLen];
        // For 100 bytes of ciphertext and a 16-byte tag, input is 116 bytes, with the tag starting
        // at offset 100.
        System.arraycopy(cipherText, 0, input, 0, cipherText.length);
        System.arraycopy(authTag, 0, input, cipherText.length, authTag.length);

        // In decrypt mode getOutputSize takes off the tag length, so 116 input bytes give a
        // 100-byte buffer.
        final byte[] outBuffer = new byte[cipher.getOutputSize(inputLen)];

        // Prepare the authenticated decryption
        int outLen = cipher.processBytes(input, 0, inputLen, outBuffer, 0);

        // Decrypt
        try {
            // GCM holds back the last tag-length bytes until doFinal, which writes the remaining
            // plaintext at offset outLen and then checks the tag.
            cipher.doFinal(outBuffer, outLen);
        } catch (InvalidCipherTextException e) {
            throw new JOSEException("Couldn't validate GCM authentication tag: " + e.getMessage(), e);
        }

        return outBuffer;
    }
}
