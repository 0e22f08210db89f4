/*
 * Holds the analytics user, persists it in the "PAPreferencesKey" preferences through EventLogger,
 * and stamps it onto outgoing events. The constructor restores a saved user and reads the storage
 * lifetime. processUserAction sets or clears the user. onStart and processEvent call resolveUser,
 * which wipes or expires the stored user according to the privacy mode and the generation
 * timestamp. processEvent then adds user_id, user_recognition and user_category to the event
 * properties.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrivacyStorage.EventCategory;

public final class UserIdentityManager implements ListenerRegistry.Listener {
    
    public static UserIdentityManager instance;

    /**
     * True only while the user came from preferences. On a forbidden mode, resolveUser drops the
     * in-memory user only in that case, so a user set through processUserAction stays in memory.
     */
    public boolean hasStoredUser;
    /**
     * Taken from the storage config. It becomes 395 when the value is missing, non-numeric or not
     * positive.
     */
    public int lifetimeDays;
    public final EventLogger preferenceStore;
    public final SharedPreferences prefs;
    /**
     * When false, processEvent still tags the current event with the user and then clears it, so
     * only later events lose it.
     */
    public boolean trackingEnabled;
    public boolean userRecognition = false;
    public AnalyticsUser user = null;
    
    public UserIdentityManager(Context context, EventLogger eventLogger, StorageConfig storageConfig) {
        this.preferenceStore = eventLogger;
        this.prefs = context.getSharedPreferences("PAPreferencesKey", 0);
        String value = eventLogger.getStoredString(this.prefs, EventCategory.USER, "PAUser", "", "");
        if (!DateUtils2.isNullOrEmpty(value)) {
            try {
                // Malformed JSON leaves user null, which is then treated the same as having no
                // stored user.
                this.user = new AnalyticsUser(new JSONObject(value));
            } catch (JSONException ex) {}
        }

        if (this.user != null) {
            this.hasStoredUser = true;
            this.trackingEnabled = true;
            this.userRecognition = true;
            // A restored user with no generation timestamp gets the current time, so its lifetime
            // counts from this construction.
            if (this.prefs.getLong("PAUserGenerationTimestamp", -1L) == -1L) {
                eventLogger.putValues(this.prefs.edit(), EventCategory.USER, new Pair<String, Long>("PAUserGenerationTimestamp", DateUtils2.now()));
            }
        }

        try {
            // A null or non-numeric value makes parseInt throw, which leaves lifetimeDays at 0 for
            // the fallback below.
            this.lifetimeDays = Integer.parseInt(storageConfig.get(StorageConfig.Key.STORAGE_LIFETIME_USER));
        } catch (NumberFormatException ex) {}

        if (this.lifetimeDays <= 0) {
            this.lifetimeDays = 395;
        }
    }

    @Override
    public void onStart(Context context, EventPayload eventPayload) {
        resolveUser();
    }

    @Override
    public boolean processEvent(Context context, EventPayload eventPayload) {
        String str;
        String str2;
        HashMap hashMap = new HashMap<>();
        // An expired user makes resolveUser return null, so no user fields are added, though
        // this.user itself is not cleared there.
        AnalyticsUser resolveUser = resolveUser();
        if (resolveUser != null) {
            // user_recognition is added only together with a non-null id.
            if ((str = (String) resolveUser.id) != null) {
                hashMap.put("user_id", str);
                hashMap.put("user_recognition", Boolean.valueOf(this.userRecognition));
            }
            if ((str2 = (String) resolveUser.category) != null) {
                hashMap.put("user_category", str2);
            }
        }
        eventPayload.properties.putAll(hashMap);
        resolveUser();
        if (!this.trackingEnabled) {
            this.user = null;
            this.userRecognition = false;
            SharedPreferences.Editor edit = this.prefs.edit();
            EventCategory eventCategory = EventCategory.USER;
            Pair<String, String> args = new Pair<String, String>("PAUser", (String) null);
            Pair<String, Long> args2 = new Pair<String, Long>("PAUserGenerationTimestamp", 0L);
            preferenceStore.putValues(edit, eventCategory, args, args2);
        }
        return true;
    }

    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void processUserAction(EventPayload eventPayload) {
        UserManagerPayload userManagerPayload = eventPayload.userAction;
        if (userManagerPayload == null) {
            return;
        }
        // Ordinal 0 sets a new user, ordinal 1 clears the user and both stored values, and any
        // other ordinal does nothing.
        int ordinal = userManagerPayload.action.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                this.user = null;
                this.userRecognition = false;
                preferenceStore.putValues(this.prefs.edit(), EventCategory.USER, new Pair<String, String>("PAUser", (String) null), new Pair<String, Long>("PAUserGenerationTimestamp", (Long) null));
                return;
            }
            return;
        }
        this.user = userManagerPayload.user;
        this.userRecognition = false;
        // When persist is false, the user lives only in memory, nothing is written, and the next
        // processEvent clears it after tagging one event.
        this.trackingEnabled = userManagerPayload.persist;
        this.hasStoredUser = false;
        if (!this.trackingEnabled) {
            return;
        }
        AnalyticsUser currentUser = this.user;
        Object valueOf = Long.valueOf(DateUtils2.now());
        SharedPreferences.Editor edit = this.prefs.edit();
        EventCategory eventCategory = EventCategory.USER;
        HashMap hashMap = new HashMap();
        // The user is stored as a JSON object with "id" and, only when non-null, "category",
        // together with the current time as its generation timestamp. That restarts the lifetime
        // window.
        hashMap.put("id", (String) currentUser.id);
        String str = (String) currentUser.category;
        if (str != null) {
            hashMap.put("category", str);
        }
        Pair[] pairArr = new Pair[2];
        String jSONObject = new JSONObject(hashMap).toString();
        pairArr[0] = new Pair("PAUser", jSONObject);
        pairArr[1] = new Pair("PAUserGenerationTimestamp", valueOf);
        preferenceStore.putValues(edit, eventCategory, pairArr);
    }

    public AnalyticsUser resolveUser() {
        // If the USER category is not allowed, or is forbidden in the current mode, the stored
        // user string is cleared and recognition is turned off. The in-memory user is dropped only
        // if it came from storage.
        Set allowed = this.preferenceStore.getAllowedStorage(this.preferenceStore.currentMode());
        EventCategory eventCategory = EventCategory.USER;
        if (!allowed.contains(eventCategory) || this.preferenceStore.getForbiddenStorage(this.preferenceStore.currentMode()).contains(eventCategory)) {
            this.preferenceStore.putValues(this.prefs.edit(), eventCategory, new Pair<String, String>("PAUser", (String) null));
            this.userRecognition = false;
            if (this.hasStoredUser) {
                this.hasStoredUser = false;
                this.user = null;
            }
            return this.user;
        }
        // With the default 395 days, the window is 395 × 86,400,000 = 34,128,000,000 ms past the
        // generation time. The long constant keeps the product from overflowing int.
        long now = DateUtils2.now();
        long generatedAt = this.prefs.getLong("PAUserGenerationTimestamp", -1L);
        // A missing or non-positive timestamp is set to now, so the first check after that can
        // never expire the user.
        if (generatedAt <= 0) {
            this.preferenceStore.putValues(this.prefs.edit(), eventCategory, new Pair<String, Long>("PAUserGenerationTimestamp", now));
            generatedAt = now;
        }
        // The stored user expires after lifetimeDays days.
        if (now > (this.lifetimeDays * 86400000L) + generatedAt) {
            // Expiry clears the stored string and returns null, but the in-memory user field is
            // left as it is.
            this.preferenceStore.putValues(this.prefs.edit(), eventCategory, new Pair<String, String>("PAUser", (String) null));
            this.userRecognition = false;
            return null;
        }
        return this.user;
    }
}
