/*
 * A separate IllegalArgumentException subtype without a message, so callers can catch it on its
 * own.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.exception;

public class IllegalEnrichmentException extends IllegalArgumentException {
}
