/*
 * Renders two opt-in checkboxes whose labels can mark spans as italic with <i>…</i>. The
 * handler-typed overload only maps its arguments onto the main SignUpAskView, which stacks one
 * CheckboxWithText per opt-in. Each row owns its checked state and pushes it to its callback, so
 * the caller observes the box but never sets it.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun CheckboxWithText(
    fontResId: Int?,
    onCheckedChange: (Boolean) -> Unit,
    isHighlighted: Boolean,
    text: String,
) {
    // Starts unchecked and is kept only while this row stays in the composition; leaving it resets
    // the box to false.
    val switchState = remember { mutableStateOf(false) }
    // Runs on every composition, so the callback first gets false and then the current value on
    // each recomposition, not only after clicks.
    onCheckedChange(switchState.value)
    val interactionSource = remember { MutableInteractionSource() }
    // The whole row is the click target, and indication = null removes the press ripple.
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    switchState.value = !switchState.value
                    onCheckedChange(switchState.value)
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // onCheckedChange = null makes the box display-only, so a tap reaches the row's clickable
        // and toggles once.
        Checkbox(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(24.dp),
            checked = switchState.value,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = if (isHighlighted) Color(0xFFEFF0F3) else Color(0xFF2A303C),
                uncheckedColor = Color(if (isHighlighted) 0xFFBFC1C4 else 0xFF6E7787),
                checkmarkColor = Color(if (isHighlighted) 0xFF343539 else 0xFFFFFFFF),
            ),
        )
        val fontSize = 14.sp
        // A null fontResId leaves fontFamily null, which means the default font is used.
        val textStyle = TextStyle(
            color = if (isHighlighted) Color(0xFFE9EAEC) else Color(0xFF2A303C),
            fontSize = fontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = fontResId?.let { FontFamily(Font(it)) },
            lineHeight = 18.sp,
        )
        // Non-greedy, so "<i>a</i> b <i>c</i>" gives two matches, not one spanning both; '.' does
        // not cross line breaks, so tags split across lines stay literal.
        val itRegex = Regex("""<i>(.*?)</i>""")
        val annotatedString = buildAnnotatedString {
            // lastIndex is the first character not yet copied; for "a <i>b</i> c" the match spans
            // 2..9, so "a " is plain, "b" italic, and lastIndex becomes 10.
            var lastIndex = 0
            itRegex.findAll(text).forEach { matchResult ->
                val range = matchResult.range
                val italicText = matchResult.groupValues[1]
                append(text.substring(lastIndex, range.first))
                // The style wraps only the captured group, so the tags themselves are dropped.
                pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                append(italicText)
                pop()
                lastIndex = range.last + 1
            }
            // Appends the remaining tail, or the whole text when nothing matched.
            append(text.substring(lastIndex))
        }
        // With fill = false, the label wraps in the space left beside the box without stretching,
        // and its own CenterVertically overrides the row's Top alignment.
        Text(
            modifier = Modifier
                .weight(1f, fill = false)
                .align(Alignment.CenterVertically),
            text = annotatedString,
            style = textStyle,
        )
    }
}

@Composable
internal fun SignUpAskView(
    fontResId: Int?,
    optInPublisherText: String,
    optInPartnersText: String,
    isHighlighted: Boolean,
    optInPublisherChecked: (Boolean) -> Unit,
    optInPartnersChecked: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CheckboxWithText(
            fontResId = fontResId,
            onCheckedChange = optInPublisherChecked,
            isHighlighted = isHighlighted,
            text = optInPublisherText,
        )
        CheckboxWithText(
            fontResId = fontResId,
            onCheckedChange = optInPartnersChecked,
            isHighlighted = isHighlighted,
            text = optInPartnersText,
        )
    }
}

/** [SignUpAskView] as [SignupViewContent] calls it: dark colours in the dark theme, each opt-in to its handler. */
@Composable
internal fun SignUpAskView(
    signupLogoId: Int?,
    optinTextfirst: String,
    optinTextSecond: String,
    isDark: Boolean,
    signUpAskFirstHandler: SignUpAskFirstHandler,
    signUpAskSeondHandler: SignUpAskSecondHandler,
) = SignUpAskView(
    fontResId = signupLogoId,
    optInPublisherText = optinTextfirst,
    optInPartnersText = optinTextSecond,
    isHighlighted = isDark,
    optInPublisherChecked = signUpAskFirstHandler,
    optInPartnersChecked = signUpAskSeondHandler,
)
