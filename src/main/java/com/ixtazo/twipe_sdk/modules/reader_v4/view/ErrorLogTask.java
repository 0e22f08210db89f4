/*
 * Runnable pairing the viewer's page-index holder with a failure, which run() converts to its
 * string form.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.view;

public final class ErrorLogTask implements Runnable {
    public final PageIndices holder;
    public final Throwable error;


    public ErrorLogTask(PageIndices holder, int pageIndex, Throwable error) {
        this.holder = holder;
        this.error = error;
    }

    @Override
    public final void run() {
        this.error.toString();
    }
}
