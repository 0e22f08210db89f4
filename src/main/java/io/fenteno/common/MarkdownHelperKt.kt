/*
 * Supplies the character test and the link span used by the markdown parser. Tapping a link
 * launches a navigate Action for its URL on fentenoScope.
 */
package io.fenteno.common

import android.graphics.Color
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import io.fenteno.ext.ActionType
import io.fenteno.views.presentation.models.Action
import kotlinx.coroutines.launch

internal fun Char.isMarkdownChar(): Boolean {
    return this == '*' || this == '_' || this == '~'
}

fun Spannable.setLinkSpan(text: String?, url: String?, start: Int, end: Int) {
    // A missing text or URL leaves the range unstyled and unclickable.
    if (text == null || url == null) return
    this.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                fentenoScope.launch {
                    val action = Action(ActionType.navigate, urlId = url)
                    action.start()
                }
            }
            // Remove color and underline.
            override fun updateDrawState(ds: TextPaint) {
                // Skipping super drops the default link styling. The fully transparent colours
                // hide any link tint and highlight, and the UnderlineSpan added below restores an
                // underline.
                ds.linkColor = Color.parseColor("#00FFFFFF")
                ds.bgColor = Color.parseColor("#00FFFFFF")
            }
        },
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    this.setSpan(
        UnderlineSpan(),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
