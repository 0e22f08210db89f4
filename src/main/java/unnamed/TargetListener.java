/*
 * One listener class implements four callback interfaces, and each callback casts the shared
 * target to a different type, so an instance works only with the callback that matches its target.
 * The launch callback logs the days since last use, the media3 event forwards to
 * SimpleBasePlayer.L, task completion cancels a ScheduledFuture, and a FirebaseMessaging success
 * may start a topic sync.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Pair;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TargetListener implements OnSuccessListener, SettingsReader.LaunchSettingsCallback, ListenerSet.Event, OnCompleteListener {
    public final Object target;

    public TargetListener(Object obj) {
        this.target = obj;
    }

    @Override // unnamed.SettingsReader.LaunchSettingsCallback
    public void onLaunch(SharedPreferences sharedPreferences, SharedPreferences.Editor editor, EventLogger eventLogger) throws ParseException {
        SettingsReader settingsReader = (SettingsReader) this.target;
        // Throws NullPointerException at once if the target is null.
        settingsReader.getClass();
        String string = sharedPreferences.getString("PALastLaunchDate", "");
        // An empty or missing stored date skips logging; a string the date format can't parse
        // throws ParseException to the caller.
        if (!DateUtils2.isNullOrEmpty(string)) {
            Date parse = settingsReader.dateFormat.parse(string);
            if (parse != null) {
                // abs makes a future stored date count too, and TimeUnit.convert truncates, so 36
                // hours gives 1 day.
                eventLogger.write(editor, EventCategories.EventCategory.LIFECYCLE, new Pair<>("PADaysSinceLastUse", Integer.valueOf((int) TimeUnit.DAYS.convert(Math.abs(DateUtils2.now() - parse.getTime()), TimeUnit.MILLISECONDS))));
            }
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        SimpleBasePlayer.L((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSyncer topicSyncer = (TopicSyncer) obj;
        // A sync can start only when firebaseMessaging.f.a() returns true and the syncer's pending
        // queue has a head entry.
        if (firebaseMessaging.f.a()) {
            if (topicSyncer.pendingOperations.peek() == null) {
                return;
            }
            boolean running = false;
            // The syncing flag is read under the syncer's own monitor; when no sync is running, a
            // zero delay schedules one immediately.
            synchronized (topicSyncer) {
                running = topicSyncer.syncing;
            }
            if (!running) {
                topicSyncer.scheduleSync(0L);
            }
        }
    }
}
