/*
 * Draws the square bull's-eye of an Aztec symbol into a BitGrid and turns a bit stream into an
 * error-corrected word stream. drawBullsEye only sets cells, so cells it skips keep whatever the
 * grid already held. addErrorCorrection packs bits into words and hands them to an
 * ErrorCorrectionEncoder over the Galois field chosen by word size. It then writes every word back
 * out after a zero-bit prefix, so the result is exactly totalBits long.
 */
package unnamed;

public final class AztecUtils {
    public static final int[] EMPTY_ARRAY = {};

    private AztecUtils() {
    }

    public static void drawBullsEye(BitGrid grid, int center, int size) {
        // Rings sit at even offsets 0, 2, 4 and so on below size, and each is drawn on all four
        // sides from start to end. With size 5 this gives the center cell plus rings of side 5 and
        // 9, and the odd rings stay unset.
        for (int offset = 0; offset < size; offset += 2) {
            int start = center - offset;
            int end = center + offset;
            for (int position = start; position <= end; position++) {
                grid.set(position, start);
                grid.set(position, end);
                grid.set(start, position);
                grid.set(end, position);
            }
        }
        // Six more cells at distance size from the center make the pattern asymmetric: three
        // around (corner, corner) and three whose first coordinate is farCorner.
        int corner = center - size;
        grid.set(corner, corner);
        int next = corner + 1;
        grid.set(next, corner);
        grid.set(corner, next);
        int farCorner = center + size;
        grid.set(farCorner, corner);
        grid.set(farCorner, next);
        grid.set(farCorner, farCorner - 1);
    }

    public static BitList addErrorCorrection(BitList bits, int totalBits, int wordSize) {
        GenericGFField genericGFField;
        // Integer division drops any trailing bits that do not fill a whole word.
        int dataWords = bits.size / wordSize;
        // Only word sizes 4, 6, 8, 10 and 12 have a field, and anything else throws.
        if (wordSize != 4) {
            if (wordSize != 6) {
                if (wordSize != 8) {
                    if (wordSize != 10) {
                        if (wordSize != 12) {
                            throw new IllegalArgumentException(StringFormatter.concat(wordSize, "Unsupported word size "));
                        }
                        genericGFField = GenericGFField.FIELD_12;
                    } else {
                        genericGFField = GenericGFField.FIELD_10;
                    }
                } else {
                    genericGFField = GenericGFField.FIELD_8;
                }
            } else {
                genericGFField = GenericGFField.FIELD_6;
            }
        } else {
            genericGFField = GenericGFField.FIELD_4;
        }
        ErrorCorrectionEncoder encoder = new ErrorCorrectionEncoder(genericGFField);
        // totalBits must be at least bits.size, or words[word] runs past the end of the array.
        int totalWords = totalBits / wordSize;
        int[] words = new int[totalWords];
        int wordCount = bits.size / wordSize;
        for (int word = 0; word < wordCount; word++) {
            int value = 0;
            // Bits are packed most significant first: with wordSize 6, the bits 1,0,1,1,0,0 give
            // 0b101100 = 44.
            for (int bit = 0; bit < wordSize; bit++) {
                if (bits.get((word * wordSize) + bit)) {
                    value |= 1 << ((wordSize - bit) - 1);
                }
            }
            words[word] = value;
        }
        // The encoder gets the whole array, with the data words at the front, and the count of
        // words that follow them.
        encoder.encode(totalWords - dataWords, words);
        // Leading zero bits make the length exact: totalBits 100 with wordSize 6 gives 4 padding
        // bits plus 16 words of 6 bits, which is 100.
        int padding = totalBits % wordSize;
        BitList result = new BitList();
        result.appendBits(0, padding);
        for (int word = 0; word < totalWords; word++) {
            result.appendBits(words[word], wordSize);
        }
        return result;
    }
}
