// Stand-in for the Engage Readers analytics SDK's tracker (the replica reader's reading analytics); the SDK itself is not part of this app.
package unnamed;

import android.content.Context;

/**
 * The Engage Readers tracker registered with the reader's analytics. It keeps the settings it is
 * initialized with; without the Engage Readers SDK, opened publications are not sent anywhere.
 */
public final class EngageReadersTracker implements ProgressCallback {
    private static EngageReadersTracker instance;

    public Context context;
    public ReplicaErConfig config;

    public static synchronized EngageReadersTracker getInstance() {
        if (instance == null) {
            instance = new EngageReadersTracker();
        }
        return instance;
    }

    public void initialize(Context context, ReplicaErConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    @Override
    public void onFinish(long contentPackageId, long publicationId) {
    }
}
