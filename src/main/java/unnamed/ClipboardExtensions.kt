/*
 * A one-step extension: null returns at once, and anything else becomes the clipboard's plain-text
 * clip.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts [text] on the clipboard (the dev settings' "copy" entries); a null value copies nothing.
 */
fun Context.copyToClipboard(text: String?) {
    if (text == null) return
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text is used as both the clip label and its content.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
