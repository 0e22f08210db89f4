/*
 * Holds charset constants resolved once when the class loads: the platform default, and Shift_JIS
 * looked up under the name SJIS.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public final class CharsetConstants {
    private CharsetConstants() {
    }

    public static final Charset DEFAULT_CHARSET = Charset.defaultCharset();

    public static final Charset SHIFT_JIS;

    static {
        Charset eucJp = null;
        Charset shiftJis = null;
        try {
            // UnsupportedCharsetException is swallowed, so SHIFT_JIS stays null on a runtime
            // without this charset; readers of the field must handle null.
            shiftJis = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException uce) {
        }
        SHIFT_JIS = shiftJis;
        try {
            Charset.forName("GB2312");
        } catch (UnsupportedCharsetException uce) {
        }
        try {
            eucJp = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException uce) {
        }
        if ((SHIFT_JIS == null || !SHIFT_JIS.equals(DEFAULT_CHARSET)) && eucJp != null) {
            eucJp.equals(DEFAULT_CHARSET);
        }
    }
}
