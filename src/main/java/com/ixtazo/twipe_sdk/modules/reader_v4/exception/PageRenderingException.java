package com.ixtazo.twipe_sdk.modules.reader_v4.exception;

/**
 * Thrown when a page cannot be rendered.
 *
 */
public class PageRenderingException extends Exception {

    /**
     * Number of the page that failed, kept so callers can tell which page to report or retry.
     */
    public final int pageNumber;

    public PageRenderingException(final int pageNumber, final Exception causingException) {
        super(causingException);
        this.pageNumber = pageNumber;
    }

}
