/*
 * Checked exception whose message carries the rejected size; for example, width 0 and height 480
 * give "Invalid bitmap size 0x480".
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.bitmaps;

/** A pooled bitmap was asked for with a zero width or height. */
public class InvalidSizeManagedBitmapException extends Exception {
    public InvalidSizeManagedBitmapException(int width, int height) {
        super("Invalid bitmap size " + width + "x" + height);
    }
}
