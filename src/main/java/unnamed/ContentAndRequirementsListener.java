/*
 * One listener object serves two unrelated callbacks. Commit-content events go to
 * InputConnectionCompat.a with target cast to View. Download requirement changes go to
 * DownloadManager.a with target cast to DownloadManager. Each callback passes its own arguments
 * through unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;

public final class ContentAndRequirementsListener implements RequirementsWatcher.Listener, InputConnectionCompat.OnCommitContentListener {
    /**
     * Held as Object, so it must have the type the triggered callback casts to, or a
     * ClassCastException is thrown.
     */
    public final Object target;

    public ContentAndRequirementsListener(Object target) {
        this.target = target;
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
    }
}
