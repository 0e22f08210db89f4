/*
 * Keeps one shared holder for five optional config objects that other code assigns and reads
 * directly. getInstance creates it lazily under the class lock, so concurrent first calls all
 * receive the same object.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppStateHolder {

    public static AppStateHolder instance;

    @Nullable
    public ColorSettings sessionStore;
    @Nullable
    public ReaderConfig contentStore;
    @Nullable
    public NotificationConfig settingsStore;
    @Nullable
    public ReplicaErConfig analyticsStore;
    @Nullable
    public ReplicaApiConfig configStore;

    @NonNull
    public static synchronized AppStateHolder getInstance() {
        if (instance == null) {
            instance = new AppStateHolder();
        }
        return instance;
    }

    @Nullable
    public final ReplicaApiConfig getConfigStore() {
        return configStore;
    }
}
