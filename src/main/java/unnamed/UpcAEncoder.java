/*
 * Encodes UPC-A by adding a leading "0" and writing the result as EAN-13; any other requested
 * format throws IllegalArgumentException.
 */
package unnamed;

public final class UpcAEncoder implements Writer {
  public final Ean13Writer encoder = new Ean13Writer();

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format) {
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    return encoder.encode(StringConcat.concat("0", contents), BarcodeFormat.EAN_13);
  }
}
