/*
 * Encodes text as a barcode by choosing a writer from the requested format and delegating to it. A
 * new writer is created on every call and receives the same string and format. A WriterException
 * thrown by the writer propagates unchanged, and formats without a case throw
 * IllegalArgumentException.
 */
package unnamed;

import com.google.zxing.WriterException;

public final class MultiFormatBarcodeWriter implements BarcodeWriter {
    @Override // unnamed.BarcodeWriter
    public final EncodedBarcode encode(String str, BarcodeFormat format) throws WriterException {
        BarcodeWriter writer;
        // Switching on a null format throws NullPointerException before any writer is created.
        switch (format) {
            case EAN_8:
                writer = new Ean8Writer();
                return writer.encode(str, format);
            case UPC_E:
                writer = new UpcEWriter();
                return writer.encode(str, format);
            case EAN_13:
                writer = new Ean13Writer();
                return writer.encode(str, format);
            case UPC_A:
                writer = new UpcAEncoder();
                return writer.encode(str, format);
            case QR_CODE:
                writer = new QrCodeWriter();
                return writer.encode(str, format);
            case CODE_39:
                writer = new Code39Writer();
                return writer.encode(str, format);
            case CODE_93:
                writer = new Code93Writer();
                return writer.encode(str, format);
            case CODE_128:
                writer = new Code128Writer();
                return writer.encode(str, format);
            case CODABAR:
                writer = new CodabarWriter();
                return writer.encode(str, format);
            case ITF:
                writer = new ItfWriter();
                return writer.encode(str, format);
            case PDF_417:
                writer = new Pdf417Writer();
                return writer.encode(str, format);
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                return writer.encode(str, format);
            case AZTEC:
                writer = new AztecWriter();
                return writer.encode(str, format);
            // Reached by every BarcodeFormat constant not listed above; the message appends the
            // format.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
    }
}
