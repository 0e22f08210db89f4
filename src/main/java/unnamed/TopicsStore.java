/*
 * Wraps a queue of topic entries and parses its head into a TopicEntry without removing it. The
 * queue is locked for the peek while the method also holds the store's own lock.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class TopicsStore {
    @GuardedBy("TopicsStore.class")
    public static WeakReference<TopicsStore> instance;
    /**
     * Must be assigned before peekTopic runs; the constructor leaves it null.
     */
    public TopicsQueue topicsQueue;
    public final ScheduledThreadPoolExecutor executor;

    public TopicsStore(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Nullable
    public final synchronized TopicEntry peekTopic() {
        TopicsQueue topicsQueue = this.topicsQueue;
        String entry;
        synchronized (topicsQueue.queue) {
            entry = topicsQueue.queue.peek();
        }
        Pattern pattern = TopicEntry.NAME_PATTERN;
        TopicEntry topicEntry = null;
        // A null or empty head gives null.
        if (!TextUtils.isEmpty(entry)) {
            // An entry holds two parts separated by '!'
            String[] parts = entry.split("!", -1);
            // Split limit -1 keeps trailing empty parts, so "a!" yields "a" and "", while "a!b!c"
            // gives three parts and returns null.
            if (parts.length == 2) {
                topicEntry = new TopicEntry(parts[0], parts[1]);
            }
        }
        return topicEntry;
    }
}
