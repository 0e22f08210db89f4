/*
 * Callbacks for reader events: page and scale changes, download-state changes and reader errors,
 * the last three carrying content-package and publication ids.
 */
package unnamed;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

public interface ReaderListener {

    void onPageChanged(int pagePosition, int orientation);

    void onScaleChanged(float flags, int contentPackageId, int publicationId);

    void onDownloadStateChanged(int contentPackageId, int publicationId, int state, int flags);

    void onReaderError(int contentPackageId, int publicationId, ReplicaReaderException error);
}
