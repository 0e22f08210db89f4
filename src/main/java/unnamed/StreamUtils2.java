package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Stream helpers built on TextBufferWriter. readStreamToString reads an entire InputStream as text
 * using the platform's default charset. When the class loads, a static block prints one line
 * separator into a throwaway buffer and discards the text.
 */
public class StreamUtils2 {
    static {
        TextBufferWriter buffer = new TextBufferWriter(0);
        try (PrintWriter writer = new PrintWriter(buffer)) {
            writer.println();
            buffer.toString();
        }
    }

    @Deprecated
    public static String readStreamToString(final InputStream inputStream) throws IOException {
        final Charset charset = Charset.defaultCharset();
        final TextBufferWriter buffer = new TextBufferWriter();
        // Charset.defaultCharset() is used either way, so the decoding depends on the platform
        // default.
        final Reader reader = new InputStreamReader(inputStream, charset == null ? Charset.defaultCharset() : charset);
        final char[] chars = new char[8192];
        // Reads in 8192-char chunks until read returns -1, then returns everything collected. The
        // input stream is never closed here, so the caller still owns it.
        while (true) {
            int read = reader.read(chars);
            if (read == -1) {
                return buffer.builder.toString();
            }
            buffer.write(chars, 0, read);
        }
    }
}
