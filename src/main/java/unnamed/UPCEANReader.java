/*
 * Base for UPC/EAN readers that holds guard patterns and width tables built once in a static
 * block, and computes a mod-10 check digit in which digits at odd positions from the right weigh 3
 * and the rest weigh 1.
 */
package unnamed;

import com.google.zxing.FormatException;

public abstract class UPCEANReader extends OneDimensionalReader {

  public static final int[] guardStart = {1, 1, 1};
  public static final int[] guardMiddle = {1, 1, 1, 1, 1};
  public static final int[] guardEnd = {1, 1, 1, 1, 1, 1};

  public static final int[][] lCodeTable;
  public static final int[][] lOrRCodeTable;
  static {
    lCodeTable = new int[][] {
        {3, 2, 1, 1},
        {2, 2, 2, 1},
        {2, 1, 2, 2},
        {1, 4, 1, 1},
        {1, 1, 3, 2},
        {1, 2, 3, 1},
        {1, 1, 1, 4},
        {1, 3, 1, 2},
        {1, 2, 1, 3},
        {3, 1, 1, 2},
    };
    // Rows 0 to 9 share the stored row arrays; rows 10 to 19 are reversed copies, so row 10 is {1,
    // 1, 2, 3}.
    lOrRCodeTable = new int[20][];
    System.arraycopy(lCodeTable, 0, lOrRCodeTable, 0, 10);
    for (int i = 10; i < 20; i++) {
      int[] lCode = lCodeTable[i - 10];
      int[] rCode = new int[lCode.length];
      for (int j = 0; j < lCode.length; j++) {
        rCode[j] = lCode[lCode.length - j - 1];
      }
      lOrRCodeTable[i] = rCode;
    }
  }

  public UPCEANReader() {
    new ServiceInitializer();
    new EmptyListHolder();
  }

  /**
   * An empty string returns false, and a non-digit last character makes Character.digit return -1,
   * which never matches; non-digits elsewhere throw FormatException.
   */
  public static boolean isValidChecksum(String s) throws FormatException {
    int length = s.length();
    if (length == 0) {
      return false;
    }
    int check = Character.digit(s.charAt(length - 1), 10);
    return computeChecksum(s.subSequence(0, length - 1)) == check;
  }

  public static int computeChecksum(CharSequence s) throws FormatException {
    int sum = 0;
    for (int i = s.length() - 1; i >= 0; i -= 2) {
      int digit = s.charAt(i) - '0';
      if (digit < 0 || digit > 9) {
        throw FormatException.getFormatInstance();
      }
      sum += digit;
    }
    sum *= 3;
    for (int i = s.length() - 2; i >= 0; i -= 2) {
      int digit = s.charAt(i) - '0';
      if (digit < 0 || digit > 9) {
        throw FormatException.getFormatInstance();
      }
      sum += digit;
    }
    // For "03600029145": the odd-from-right digits sum to 14, times 3 is 42, plus 16 from the
    // others is 58, and (1000 - 58) % 10 = 2.
    return (1000 - sum) % 10;
  }
}
