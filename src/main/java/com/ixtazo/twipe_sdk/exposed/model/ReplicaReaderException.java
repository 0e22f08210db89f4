/*
 * Checked exception that carries a string error code beside the message, so callers can branch on
 * errorCode rather than parse text; both constructors set it and it never changes.
 */
package com.ixtazo.twipe_sdk.exposed.model;

/**
 * An error of the replica reader or its download, with the server's error code (E11, E24, E25 …).
 */
public class ReplicaReaderException extends Exception {
    public final String errorCode;

    public ReplicaReaderException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ReplicaReaderException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
