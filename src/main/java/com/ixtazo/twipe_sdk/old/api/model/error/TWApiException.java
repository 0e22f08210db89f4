package com.ixtazo.twipe_sdk.old.api.model.error;

/**
 * Represents any failure during an API call
 */
public class TWApiException extends Exception {

    /**
     * Constructs the exception with a message; the codes are not kept
     *  @param message the error message
     * @param code the additional private error code
     * @param subCode the additional private error sub code
     */
    public TWApiException(String message, int code, int subCode) {
        // errorCode stays at its default of 0 here, unlike the other constructors, which set -1.
        super(message);
    }

    /**
     * Additional error code
     */
    public int errorCode;

    public TWApiException(String message) {
        super(message);
        // -1 means no additional error code is kept.
        errorCode = -1;
    }

    /**
     * Constructs the exception with a message; the code is not kept
     *
     * @param message the error message
     * @param code the additional private error code
     */
    public TWApiException(String message, int code) {
        super(message);
        errorCode = -1;
    }
}
