/*
 * Turns markdown-style markers in a SpannableStringBuilder into Android text spans, then strips
 * the markers. parse runs applyMarkdownSpan once for each MarkdownType in declaration order, and
 * each pass sees the text left by the one before. It finishes by removing backslash escapes. All
 * edits happen in place on the caller's builder, and the TextView is touched only to enable link
 * taps.
 */
package io.fenteno.common

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.TextView
import java.util.regex.Pattern

internal object MarkdownHelper {

    internal fun applyMarkdownSpan(
        spannable: SpannableStringBuilder,
        markdownType: MarkdownType,
        view: TextView
    ) {
        val pattern = Pattern.compile(markdownType.regex)
        val matcher = pattern.matcher(spannable)
        // Marker ranges are collected during matching and deleted only after the loop, because
        // deleting inside the find() loop would shift the text under the matcher and invalidate
        // later offsets.
        val spansToDelete = mutableListOf<Pair<Int, Int>>() // Track markdown spans

        while (matcher.find()) {
            val startText = matcher.start(1)
            val endText = matcher.end(1)

            if(markdownType == MarkdownType.LINK){
                val text = matcher.group(1)
                val url = matcher.group(2)
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                view.movementMethod = LinkMovementMethod.getInstance()
                spannable.setLinkSpan(text, url, startText, endText)

                // Three ranges are removed: one character at the match start, one just after the
                // link text, and group 2 together with the character on each side of it. Only the
                // link text remains.
                spansToDelete.add(Pair(matcher.start(), matcher.start() + 1))
                spansToDelete.add(Pair(matcher.end(1), matcher.end(1) + 1))
                spansToDelete.add(Pair(matcher.start(2) - 1, matcher.end(2) + 1))
                continue
            }

            // With tagLength 2 and a match from 10 to 20, ranges 10-12 and 18-20 are removed,
            // leaving the styled text between them.
            spansToDelete.add(Pair(matcher.start(), matcher.start() + markdownType.tagLength))
            spansToDelete.add(Pair(matcher.end() - markdownType.tagLength, matcher.end()))

            // Apply spans
            when (markdownType) {
                MarkdownType.BOLD -> spannable.setSpan(
                    StyleSpan(Typeface.BOLD), startText, endText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                MarkdownType.ITALIC -> spannable.setSpan(
                    StyleSpan(Typeface.ITALIC), startText, endText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                MarkdownType.STRIKETHROUGH -> spannable.setSpan(
                    StrikethroughSpan(), startText, endText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                else -> {}
            }
        }

        // Remove markdown symbols
        for (span in spansToDelete.reversed()) {
            // Deleting from the last range backwards keeps the earlier ranges valid.
            // SpannableStringBuilder shifts the spans already set, so they still cover the same
            // text.
            spannable.delete(span.first, span.second)
        }
    }


    fun parse(spannable: SpannableStringBuilder, view: TextView) {
        MarkdownType.values().forEach {
            applyMarkdownSpan(spannable, it, view)
        }
        // Remove escape characters for markdown symbols
        removeEscapeCharacters(spannable)
    }

    internal fun removeEscapeCharacters(spannable: SpannableStringBuilder) {
        var i = 0
        while (i < spannable.length) {
            // With two backslashes followed by an asterisk, the first backslash is deleted and i
            // steps over the second, so the asterisk stays literal. A backslash before any other
            // character is kept.
            if (spannable[i] == '\\') {
                if (i + 1 < spannable.length && spannable[i + 1] == '\\') {
                    // Handle escaped backslash
                    spannable.delete(i, i + 1)
                    i++ // Move past the remaining backslash
                } else if (i + 1 < spannable.length && spannable[i + 1].isMarkdownChar()) {
                    // Handle escaped markdown character
                    spannable.delete(i, i + 1)
                } else {
                    i++
                }
            } else {
                i++
            }
        }
    }
}
