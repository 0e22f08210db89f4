/*
 * Gives every ReaderListener method an empty body, so a subclass overrides only the events it
 * handles. Page, scale, download state and error events are dropped unless overridden.
 */
package unnamed;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

/**
 * A ReaderListener that ignores every event; subclasses override the ones they need.
 */
public abstract class ReaderListenerAdapter implements ReaderListener {

    @Override
    public void onPageChanged(int contentPackageId, int publicationId) {
    }

    @Override
    public void onScaleChanged(float progress, int contentPackageId, int publicationId) {
    }

    @Override
    public void onDownloadStateChanged(int contentPackageId, int publicationId, int state, int flags) {
    }

    @Override
    public void onReaderError(int contentPackageId, int publicationId, ReplicaReaderException error) {
    }
}
