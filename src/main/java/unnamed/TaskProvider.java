package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Both methods return tasks that finish asynchronously.
 */
public interface TaskProvider {

    @NonNull
    Task getTask();

    @NonNull
    Task<String> getId();
}
