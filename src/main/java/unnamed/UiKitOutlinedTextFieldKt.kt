/*
 * Draws a Material 3 outlined text field styled by a theme that callers must supply through
 * LocalOutlinedTextFieldTheme. The variant picks the theme's shape and colors. Optional text
 * styles override the field's text style and supporting-text style, which otherwise fall back to
 * LocalTextStyle. If no theme is provided, reading the local throws. If the theme has no entry for
 * the variant, nothing is drawn and a log line is written.
 */
package unnamed

import unnamed.UiKitOutlinedTextFieldTheme as TextFieldTheme
import unnamed.TextFieldTypographies as OutlinedTextFieldTextStyles
import unnamed.Logger2 as UiKitLogger
import unnamed.ButtonStyle as OutlinedTextFieldVariant
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A static local, so changing the provided theme recomposes everything under the provider. Its
 * default throws, so a field composed outside any provider fails on first read.
 */
public val LocalOutlinedTextFieldTheme: ProvidableCompositionLocal<TextFieldTheme> =
    staticCompositionLocalOf<TextFieldTheme>(MissingThemeProvider)

@Composable
public fun UiKitOutlinedTextField(
    variant: OutlinedTextFieldVariant,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    value: String,
    styles: OutlinedTextFieldTextStyles?,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource? = null,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
) {
    // As an expression with a single branch, this when compiles only because PRIMARY is the
    // variant type's only value; adding a value requires a branch here.
    val theme = when (variant) {
        OutlinedTextFieldVariant.PRIMARY -> LocalOutlinedTextFieldTheme.current.primary
    }
    // Without a theme for the variant nothing is drawn
    if (theme == null) {
        UiKitLogger.log("No LocalUiKitOutlinedTextFieldTheme provided for variant $variant")
        return
    }
    // The supporting slot always gets a wrapper lambda, even when the caller passed no
    // supportingText. The wrapper sets LocalTextStyle from styles, or keeps the surrounding style,
    // before invoking it.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = styles?.textStyle ?: LocalTextStyle.current,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        suffix = suffix,
        supportingText = {
            CompositionLocalProvider(
                LocalTextStyle provides (styles?.supportingTextStyle ?: LocalTextStyle.current)
            ) {
                supportingText?.invoke()
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = theme.shape,
        colors = theme.colors,
    )
}
