/*
 * The count is a long under one key in a private preferences file; reads fall back to 0 before the
 * first write.
 */
package unnamed

import android.content.Context

/**
 * Number of launches of the app, kept in its own shared preferences file; CriApplication logs it
 * and writes it back one higher on each start.
 */
class LaunchCounter(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getLaunchCount(): Long = preferences.getLong(KEY_LAUNCH_COUNT, 0L)

    fun setLaunchCount(count: Long) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new count.
        preferences.edit().putLong(KEY_LAUNCH_COUNT, count).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "launch_counter"
        const val KEY_LAUNCH_COUNT = "launch_count"
    }
}
