/*
 * Turns a 7- or 8-digit EAN-8 string into the 67 module booleans of the barcode. Seven digits get
 * their check digit appended, eight digits must already carry a valid one, and any other length is
 * rejected. The modules run as start guard, four left digits, middle guard, four right digits and
 * end guard. PatternUtils.appendPattern writes each piece and returns its width, which moves the
 * running offset forward.
 */
package unnamed;

import com.google.zxing.FormatException;

import java.util.Collection;
import java.util.Collections;

public final class Ean8Writer extends OneDimensionalWriter {

    @Override
    public final Collection<CodeFormat> getSupportedFormats() {
        return Collections.singleton(CodeFormat.EAN_8);
    }

    @Override
    public final boolean[] encode(String str) {
        int length = str.length();
        if (length == 7) {
            try {
                str = str + UpcEanPatterns.computeChecksum(str);
            } catch (FormatException e) {
                throw new IllegalArgumentException(e);
            }
        } else if (length != 8) {
            throw new IllegalArgumentException(StringFormatter.concat(length, "Requested contents should be 7 or 8 digits long, but got "));
        } else {
            try {
                if (!UpcEanPatterns.isValidChecksum(str)) {
                    throw new IllegalArgumentException("Contents do not pass checksum");
                }
            } catch (FormatException e) {
                throw new IllegalArgumentException("Illegal contents");
            }
        }
        PatternUtils.validateContents(str);
        boolean[] zArr = new boolean[67];
        // appendPattern returns the number of modules it wrote, so this value is both the width of
        // the guard and the offset of the first digit.
        int appendPattern = PatternUtils.appendPattern(zArr, 0, UpcEanPatterns.guardStart, true);
        for (int i = 0; i <= 3; i++) {
            int digit = Character.digit(str.charAt(i), 10);
            appendPattern += PatternUtils.appendPattern(zArr, appendPattern, UpcEanPatterns.lCodeTable[digit], false);
        }
        // The middle guard's width is added to the current offset to give the start of the right
        // half.
        int appendPattern2 = PatternUtils.appendPattern(zArr, appendPattern, UpcEanPatterns.guardMiddle, false) + appendPattern;
        // The right half reuses the left code table but starts with a set module, which writes the
        // inverted pattern EAN uses for right-hand digits.
        for (int i2 = 4; i2 <= 7; i2++) {
            int digit2 = Character.digit(str.charAt(i2), 10);
            appendPattern2 += PatternUtils.appendPattern(zArr, appendPattern2, UpcEanPatterns.lCodeTable[digit2], true);
        }
        // The start guard pattern also serves as the end guard and fills the array up to module
        // 67.
        PatternUtils.appendPattern(zArr, appendPattern2, UpcEanPatterns.guardStart, true);
        return zArr;
    }
}
