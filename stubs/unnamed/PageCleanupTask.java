// Stand-in for the replica reader SDK's cleanup of one stored publication.
package unnamed;

import android.content.Context;

/**
 * One publication whose database rows are to be removed; {@link CleanupRunnable} does the work.
 */
public final class PageCleanupTask {
    public final Context context;
    public final PageList publication;

    public PageCleanupTask(Context context, PageList publication) {
        this.context = context;
        this.publication = publication;
    }

    /** Removes the publication's page rows ({@link CleanupRunnable} kind 0) in one transaction. */
    public void execute() {
        TwipeSdk.getInstance().session.runInTx(new CleanupRunnable(this, 0));
    }
}
