/*
 * Runnable that sends a HEAD request for the SDK archive through the client held by
 * S3ObjectMetadata and reports failures on the holder's handler.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class SdkDownloadTask implements Runnable {
    public final DownloadCallback2 callback;
    public final ContextHolder holder;

    public SdkDownloadTask(ContextHolder contextHolder, DownloadCallback2 downloadCallback2) {
        this.holder = contextHolder;
        this.callback = downloadCallback2;
    }

    @Override
    public final void run() {
        Context context = this.holder.context;
        // Creates the S3ObjectMetadata instance from the holder's context on the first run and
        // reuses it on later runs.
        if (S3ObjectMetadata.instance == null) {
            S3ObjectMetadata.instance = new S3ObjectMetadata(context);
        }
        S3ObjectMetadata s3ObjectMetadata = S3ObjectMetadata.instance;
        Object failureListener = new Object() {
            public final void onFailure(Exception exc, File file) {
                if (file != null) {
                    file.getAbsolutePath();
                }
                exc.getMessage();
                // The failure is posted to the holder's handler, so FailureNotifier runs on that
                // handler's thread rather than the network callback thread.
                SdkDownloadTask.this.holder.handler.post(new FailureNotifier(this));
            }
        };
        s3ObjectMetadata.getClass();
        DownloadRequestListener downloadRequestListener = new DownloadRequestListener(s3ObjectMetadata, failureListener);
        Headers2 headers = new Headers2.Builder().build();
        HttpRequest.HttpRequestBuilder httpRequestBuilder = new HttpRequest.HttpRequestBuilder();
        httpRequestBuilder.url("https://sdk.engagereaders.net/production/sdk.zip");
        httpRequestBuilder.headers(headers);
        // A HEAD request with no body asks only for the response headers.
        httpRequestBuilder.method("HEAD", null);
        // enqueue returns at once. The outcome arrives later at the DownloadRequestListener, which
        // was built with the failure listener.
        S3ObjectMetadata.cache.newCall(httpRequestBuilder.build()).enqueue(downloadRequestListener);
    }
}
