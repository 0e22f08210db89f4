/*
 * Records global heartbeats in a per-app store and runs header building and storage submission on
 * the given executor. recordHeartBeat reads the store from the storage supplier and asks it, under
 * the store's lock, whether the current time calls for a new entry. If so, it saves the formatted
 * date. fetchHeader and submitStoredHeartBeats schedule no work while the device user is still
 * locked.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatHeaderSource, HeartBeatRecorder {
    public final HeartBeatStorageSupplier storage;
    public final Set<HeartBeatConsumer> providers;
    public final Executor executor;
    public final ProvidedValue2<NameProvider> infoProvider;
    public final Context context;

    public HeartBeatController(Context context, final String appId, Set<HeartBeatConsumer> providers, ProvidedValue2<NameProvider> infoProvider, Executor executor) {
        this.storage = new HeartBeatStorageSupplier(context, appId);
        this.providers = providers;
        this.executor = executor;
        this.infoProvider = infoProvider;
        this.context = context;
    }

    @Override
    public final Task<String> fetchHeader() {
        // Before the user unlocks, a completed task holding an empty string is returned and
        // HeartBeatHeaderTask is not run.
        if (!UserManagerCompat.isUserUnlocked(context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(executor, new HeartBeatHeaderTask(this));
    }

    @Override
    @NonNull
    public final synchronized HeartBeatRecorder.HeartBeatType recordHeartBeat() {
        long now = System.currentTimeMillis();

        HeartBeatStore info = (HeartBeatStore) storage.get();
        boolean shouldRecord;
        synchronized (info) {
            shouldRecord = info.shouldRecordGlobalHeartBeat(now);
        }
        if (shouldRecord) {
            synchronized (info) {
                String date = info.formatDate(System.currentTimeMillis());
                // commit() writes the last-used date synchronously before the in-memory global
                // heartbeat is updated.
                info.preferences.edit().putString("last-used-date", date).commit();
                info.updateGlobalHeartBeat(date);
            }
            return HeartBeatRecorder.HeartBeatType.GLOBAL;
        } else {
            return HeartBeatRecorder.HeartBeatType.NONE;
        }
    }

    public final void submitStoredHeartBeats() {
        // No task is scheduled when there are no consumers or the user is still locked.
        if (providers.size() <= 0) {
            Tasks.forResult(null);
        } else if (!UserManagerCompat.isUserUnlocked(context)) {
            Tasks.forResult(null);
        } else {
            Tasks.call(executor, new HeartBeatStoreTask(this));
        }
    }

    @VisibleForTesting
    public HeartBeatController() {
        // throw null throws a NullPointerException, so this constructor always fails when called.
        throw null;
    }
}
