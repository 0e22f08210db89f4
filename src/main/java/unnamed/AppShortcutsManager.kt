/*
 * shortcuts is a computed property: each read queries ShortcutManagerCompat again, so the list
 * reflects what is published at that moment and is never cached.
 */
package unnamed

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

/**
 * The app's launcher shortcuts: the dynamic shortcuts published for the app, read through
 * ShortcutManagerCompat. CriApplication creates it at start.
 */
class AppShortcutsManager(private val context: Context) {
    val shortcuts: List<ShortcutInfoCompat>
        get() = ShortcutManagerCompat.getDynamicShortcuts(context)
}
