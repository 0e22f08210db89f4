/*
 * Builds one scrolling catalogue screen that shows each design-system component in its variants,
 * so they can be compared side by side. DesignSystemScreen drives it: nested loops run over a font
 * enum and a variant enum, and each pair is handed to a preview composable. Each preview draws a
 * heading and then the component, often once enabled and once disabled. Previews that need a
 * typography first resolve a nullable text style, from a helper or a composition local, and return
 * before drawing anything when it is null. Interactive previews keep their state in remember so
 * that clicks survive recomposition.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import unnamed.UiKitOutlinedTextField as OutlinedTextField
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import unnamed.ExtendedFabTypographyLocals.LocalExtendedFabTypography as LocalUiKitExtendedFabTypography
import unnamed.LocalFontTypography as LocalUiKitCenterAlignedTopAppBarTypography
import unnamed.LocalTopAppBarTypography as LocalUiKitTopAppBarTypography

/**
 * Hosts every preview in one Column. The order of the calls below is the order on screen, and each
 * grid loop puts the font in the outer loop and the variant in the inner one.
 */
@Composable
fun DesignSystemScreen(innerPadding: PaddingValues) {
    // Because padding comes after verticalScroll in the modifier chain, innerPadding and the extra
    // 16 by 12 dp are applied inside the scroll container, so the insets scroll with the content
    // instead of staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(innerPadding)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The four text roles share one layout: only the sample line takes the role colour, while
        // the heading stays in the primary text colour.
        TextPreview("TextPreview - Primary", UiKitTheme.colors.text.primary)
        TextPreview("TextPreview - Secondary", UiKitTheme.colors.text.secondary)
        TextPreview("TextPreview - Tertiary", UiKitTheme.colors.text.tertiary)
        TextPreview("TextPreview - Error", UiKitTheme.colors.text.error)

        // Same pattern as the text roles; the icon has no content description, so each entry here
        // is purely visual.
        IconPreview("IconPreview - Primary", UiKitTheme.colors.icon.primary)
        IconPreview("IconPreview - Secondary", UiKitTheme.colors.icon.secondary)
        IconPreview("IconPreview - Tertiary", UiKitTheme.colors.icon.tertiary)
        IconPreview("IconPreview - Error", UiKitTheme.colors.icon.error)

        // FontSource2 has exactly two entries, since the when in
        // UiKitCenterAlignedTopAppBarPreview covers DEFAULT_APP_FONT and DEFAULT_SYSTEM_FONT with
        // no else. Each ButtonVariant2 therefore appears twice; with three variants this gives six
        // previews and twelve buttons, because each preview draws an enabled and a disabled
        // button.
        FontSource2.entries.forEach { fontType ->
            ButtonVariant2.entries.forEach { variant ->
                UiKitButtonPreview("UiKitButton - $variant - $fontType", variant, fontType)
            }
        }

        // Same font-by-variant grid for text buttons, keyed on DialogFontType. A font with no
        // resolved style draws nothing, so a missing typography shows up as a gap in the list
        // rather than an exception.
        DialogFontType.entries.forEach { fontType ->
            UiKitTextButtonVariant.entries.forEach { variant ->
                UiKitTextButtonPreview("UiKitTextButton - $variant - $fontType", variant, fontType)
            }
        }

        FontSource2.entries.forEach { fontType ->
            UiKitOutlinedButtonVariant.entries.forEach { variant ->
                UiKitOutlinedButtonPreview("UiKitOutlinedButton - $variant - $fontType", variant, fontType)
            }
        }

        // AppFont has a single entry, DEFAULT_APP_FONT, as the exhaustive when in
        // UiKitExtendedFabPreview shows, so this loop yields one FAB preview per ButtonVariant.
        AppFont.entries.forEach { fontType ->
            ButtonVariant.entries.forEach { variant ->
                UiKitExtendedFabPreview("UiKitExtendedFAB - $variant - $fontType", variant, fontType)
            }
        }
        // Called once rather than in a loop, because the segmented preview iterates its own font
        // and row-state enums internally.
        UiKitSegmentedButtonPreview()
        // Checkboxes have no font dimension, so there is one preview per variant.
        UiKitCheckboxVariant.entries.forEach { variant ->
            UiKitCheckboxPreview("UiKitCheckbox - $variant", variant)
        }

        // Text fields are gridded by DefaultFontType and ButtonStyle; each preview adds four
        // fields.
        DefaultFontType.entries.forEach { fontType ->
            ButtonStyle.entries.forEach { style ->
                UiKitOutlinedTextFieldPreview("UiKitOutlinedTextField - $style - $fontType", style, fontType)
            }
        }
        BottomSheetHeaderPreview()

        AuthenticationIncitementLayoutPreview()
        SubscriptionIncitementLayoutPreview()
        RedirectIncitementLayoutPreview()

        // FontMode has exactly two entries, both covered without an else in UiKitTopAppBarPreview,
        // so each top app bar variant is shown twice.
        FontMode.entries.forEach { fontType ->
            UiKitTopAppBarVariant.entries.forEach { variant ->
                UiKitTopAppBarPreview("UiKitTopAppBar - $variant - $fontType", variant, fontType)
            }
        }

        // Here ColorRole plays the part of the variant and is passed to the bar's variant
        // parameter.
        FontSource2.entries.forEach { fontType ->
            ColorRole.entries.forEach { variant ->
                UiKitCenterAlignedTopAppBarPreview("UiKitCenterAlignedTopAppBar - $variant - $fontType", variant, fontType)
            }
        }
    }
}

/**
 * The name only feeds the heading, and the color argument only affects the sample sentence.
 */
@Composable
fun TextPreview(
    name: String,
    color: Color,
) {
    Text(
        name,
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    Text("Lorem ipsum dolor sit amet", color = color, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Same two-part layout as TextPreview, with the colour applied as the icon tint instead of the
 * text colour.
 */
@Composable
fun IconPreview(
    name: String,
    color: Color,
) {
    Text(
        name,
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    Icon(
        Icons.AutoMirrored.Filled.Help,
        contentDescription = null,
        tint = color,
    )
}

@Composable
fun UiKitButtonPreview(
    name: String,
    variant: ButtonVariant2,
    fontSource: FontSource2,
) {
    // The early return happens before the heading is drawn, so a font source without a resolved
    // style leaves no trace of this variant on screen.
    val buttonTextStyle = uiKitButtonTypography(fontSource) ?: return

    Text(
        name,
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    // The content lambda is built once and given to both buttons, so the two differ only in the
    // enabled flag.
    val buttonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(22.dp)
        )
        Text("Bouton label", style = buttonTextStyle, textAlign = TextAlign.Center)
    }
    // The empty onClick keeps the enabled button clickable without any effect.
    UiKitButton(variant = variant, onClick = {}, content = buttonContent)
    UiKitButton(variant = variant, enabled = false, onClick = {}, content = buttonContent)
}

@Composable
fun UiKitTextButtonPreview(
    name: String,
    variant: UiKitTextButtonVariant,
    fontType: DialogFontType,
) {
    // Same early-return rule as UiKitButtonPreview: a null style from the DialogFontType lookup
    // skips the whole entry.
    val buttonTextStyle = uiKitTextButtonTypography(fontType) ?: return

    Text(
        name,
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(22.dp)
        )
        Text("Bouton label", style = buttonTextStyle, textAlign = TextAlign.Center)
    }
    UiKitTextButton(variant = variant, onClick = {}, content = textButtonContent)
    UiKitTextButton(variant = variant, enabled = false, onClick = {}, content = textButtonContent)
}

@Composable
fun UiKitOutlinedButtonPreview(
    name: String,
    variant: UiKitOutlinedButtonVariant,
    fontType: FontSource2,
) {
    // The outlined buttons take a FontSource2, like UiKitButton, so they share the two-font grid
    // but resolve their style through a separate helper.
    val buttonTextStyle = uiKitOutlinedButtonTypography(fontType) ?: return

    Text(
        name,
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(22.dp)
        )
        Text("Bouton label", style = buttonTextStyle, textAlign = TextAlign.Center)
    }
    UiKitOutlinedButton(variant = variant, onClick = {}, content = outlinedButtonContent)
    UiKitOutlinedButton(variant = variant, enabled = false, onClick = {}, content = outlinedButtonContent)
}

@Composable
fun UiKitExtendedFabPreview(
    name: String,
    variant: ButtonVariant,
    fontType: AppFont,
) {
    // The when has one branch per AppFont entry and no else, so adding an entry to AppFont forces
    // a new branch here. The style depends on what the enclosing composition provides for the
    // extended FAB typography local.
    val textStyle = when (fontType) {
        AppFont.DEFAULT_APP_FONT -> LocalUiKitExtendedFabTypography.current.defaultAppFont
    }

    // The log call runs before the early return on every composition in which the style is
    // missing, so the message repeats on recomposition.
    if (textStyle == null) {
        Logger.e("No LocalUiKitExtendedFABTypography provided for variant $fontType")
    }

    textStyle ?: return

    Text(
        name,
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    // Only an enabled FAB is shown; unlike the other button previews, no disabled copy is drawn.
    UiKitExtendedFAB(
        variant = variant,
        onClick = {},
        content = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(22.dp)
            )
            Text("Bouton label", style = textStyle, textAlign = TextAlign.Center)
        }
    )
}

@Composable
fun UiKitOutlinedTextFieldPreview(
    name: String,
    style: ButtonStyle,
    fontType: DefaultFontType,
) {
    // The helper yields a bundle of styles for the whole field, passed as styles, rather than a
    // single text style; a null result skips the preview.
    val textStyles = outlinedTextFieldTypography(fontType) ?: return

    Text(
        name,
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    // One text state is shared by all four fields below. Typing into either enabled field updates
    // every field, and the disabled ones show the same value. For example, entering "Hello world!"
    // (12 characters) puts all four into the error state at once.
    val text = remember { mutableStateOf("") }

    val leadingIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Info, contentDescription = "Content description")
    }
    val label: @Composable () -> Unit = { Text("Label") }
    val placeholder: @Composable () -> Unit = { Text("Placeholder") }
    // Clearing the shared state empties all four fields, not just the one whose icon was tapped.
    val trailingIcon: @Composable () -> Unit = {
        IconButton(
            onClick = { text.value = "" },
        ) {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null,
            )
        }
    }
    val supportingText: @Composable () -> Unit = { Text("Supporting text.") }

    // The four fields form a two-by-two grid: with and without a leading icon, each enabled and
    // disabled. The same slots are passed to all four, so only those two settings differ.
    OutlinedTextField(
        variant = style,
        onValueChange = { value ->
            text.value = value
        },
        modifier = Modifier.fillMaxWidth(),
        value = text.value,
        styles = textStyles,
        // Texts longer than 10 characters are shown in the error state
        isError = text.value.length > 10,
        singleLine = true,
        leadingIcon = leadingIcon,
        label = label,
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
    )

    // Same as the first field but without leadingIcon, to show the label and placeholder aligned
    // to the field's start.
    OutlinedTextField(
        variant = style,
        onValueChange = { value ->
            text.value = value
        },
        modifier = Modifier.fillMaxWidth(),
        value = text.value,
        styles = textStyles,
        isError = text.value.length > 10,
        singleLine = true,
        label = label,
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
    )

    // The disabled copies still receive onValueChange, but with enabled false they only reflect
    // edits made in the enabled fields.
    OutlinedTextField(
        variant = style,
        onValueChange = { value ->
            text.value = value
        },
        modifier = Modifier.fillMaxWidth(),
        value = text.value,
        styles = textStyles,
        enabled = false,
        isError = text.value.length > 10,
        singleLine = true,
        leadingIcon = leadingIcon,
        label = label,
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
    )

    OutlinedTextField(
        variant = style,
        onValueChange = { value ->
            text.value = value
        },
        modifier = Modifier.fillMaxWidth(),
        value = text.value,
        styles = textStyles,
        enabled = false,
        isError = text.value.length > 10,
        singleLine = true,
        label = label,
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
    )
}

@Composable
fun UiKitCheckboxPreview(
    name: String,
    checkboxVariant: UiKitCheckboxVariant,
) {
    Text(
        name,
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    // Remembered per preview call, so each checkbox variant keeps its own checked flag.
    val isChecked = remember { mutableStateOf(false) }
    // The callback ignores the value it is given and negates the stored flag instead. Both
    // checkboxes read the same flag, so the disabled one mirrors every toggle of the enabled one.
    UiKitCheckbox(variant = checkboxVariant, checked = isChecked.value, onCheckedChange = {
        isChecked.value = !isChecked.value
    })
    UiKitCheckbox(variant = checkboxVariant, checked = isChecked.value, enabled = false, onCheckedChange = {
        isChecked.value = !isChecked.value
    })
}

@Composable
fun UiKitSegmentedButtonPreview() {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // Remembered once, outside all loops, so every row for every state and font shares the
    // selection: tapping Option 3 in any row moves the check mark to index 2 in all rows.
    val selectedIndex = remember { mutableIntStateOf(0) }

    SegmentedButtonFontType.entries.forEach { fontType ->
        val textStyle = when (fontType) {
            // SegmentedButtonFontType has a single entry, so the when needs no else. The style
            // comes from LocalSegmentedButtonTypography at the current composition.
            SegmentedButtonFontType.DEFAULT_APP_FONT -> LocalSegmentedButtonTypography.current.defaultAppFont
        }

        if (textStyle == null) {
            Logger.e("No LocalUiKitSegmentedButtonTypography provided for variant $fontType")
        }

        // A missing style skips every row state for that font. The error is logged just above, so
        // nothing is drawn for it.
        if (textStyle != null) {
            SegmentedButtonRowState.entries.forEach { state ->
                Text(
                    "UiKitSegmentedButton - " + "$state - $fontType",
                    color = UiKitTheme.colors.text.primary,
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                )
                // One row is drawn per SegmentedButtonRowState entry, each headed by its state and
                // font names.
                SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                    options.forEachIndexed { index, label ->
                        val checked = index == selectedIndex.intValue
                        // With three options lastIndex is 2, so showMiddleDivider is true for
                        // indices 0 and 1 and false for the last button. checked is recomputed
                        // from the shared index on each composition.
                        SegmentedButton(
                            state = state,
                            index = index,
                            count = options.size,
                            onCheckedChange = { selectedIndex.intValue = index },
                            checked = checked,
                            showMiddleDivider = index != options.lastIndex,
                            icon = {
                                if (checked) {
                                    // Only the selected button gets the check icon; the others get
                                    // an empty icon slot.
                                    SegmentedButtonDefaults.Icon(active = true) {
                                        Icon(
                                            imageVector = Icons.Filled.Check,
                                            contentDescription = "Checked icon",
                                            modifier = Modifier.size(SegmentedButtonDefaults.IconSize),
                                        )
                                    }
                                }
                            },
                            label = {
                                Text(
                                    text = label,
                                    style = textStyle,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun UiKitCenterAlignedTopAppBarPreview(
    name: String,
    colorRole: ColorRole,
    fontType: FontSource2,
) {
    // Both FontSource2 entries are covered without an else, and each reads its own field of the
    // same composition local, so either one can be null on its own.
    val textStyle = when (fontType) {
        FontSource2.DEFAULT_APP_FONT -> LocalUiKitCenterAlignedTopAppBarTypography.current.defaultAppFont
        FontSource2.DEFAULT_SYSTEM_FONT -> LocalUiKitCenterAlignedTopAppBarTypography.current.defaultSystemFont
    }

    if (textStyle == null) {
        Logger.e("No LocalUiKitCenterAlignedTopAppBarTypography provided for variant $fontType")
    }

    textStyle ?: return

    // This heading uses the default Text style, unlike the other previews, which use titleMedium
    // in the primary text colour.
    Text(name)
    // The navigation and action slots each hold a Help icon button with an empty click handler, so
    // the bar shows its full layout without any behaviour.
    UiKitCenterAlignedTopAppBar(
        title = {
            Text("Title", style = textStyle)
        },
        navIcon = {
            IconButton(onClick = { }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Help,
                    contentDescription = null
                )
            }
        },
        variant = colorRole,
        actions = {
            IconButton(onClick = {}) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Help,
                    contentDescription = null
                )
            }
        }
    )
}

@Composable
fun UiKitTopAppBarPreview(
    name: String,
    variant: UiKitTopAppBarVariant,
    fontMode: FontMode,
) {
    // Same lookup-log-return sequence as the centre-aligned bar, reading
    // LocalUiKitTopAppBarTypography and keyed on FontMode.
    val textStyle = when (fontMode) {
        FontMode.DEFAULT_SYSTEM_FONT -> LocalUiKitTopAppBarTypography.current.defaultSystemFont
        FontMode.DEFAULT_APP_FONT -> LocalUiKitTopAppBarTypography.current.defaultAppFont
    }

    if (textStyle == null) {
        Logger.e("No LocalUiKitTopAppBarTypography provided for variant $fontMode")
    }

    textStyle ?: return

    Text(name)

    // This is the same slot content as the centre-aligned preview, so the two bars differ only in
    // the component and in the type of the variant.
    UiKitTopAppBar(
        title = {
            Text("Title", style = textStyle)
        },
        navIcon = {
            IconButton(onClick = { }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Help,
                    contentDescription = null
                )
            }
        },
        variant = variant,
        actions = {
            IconButton(onClick = {}) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Help,
                    contentDescription = null
                )
            }
        }
    )
}

@Composable
fun BottomSheetHeaderPreview() {
    // The heading is a fixed string because this preview takes no name parameter.
    Text(
        "BottomSheetHeaderPreview",
        color = UiKitTheme.colors.text.primary,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
    )
    // Each header gets a title and one ActionKind, and both callback lambdas are empty, so the
    // four lines show these four action states side by side without reacting to taps.
    bottomSheetHeader(BottomSheetHeaderState("Titre (Disabled)", ActionKind.Disabled), {}, {})
    bottomSheetHeader(BottomSheetHeaderState("Titre (Enabled)", ActionKind.Enabled), {}, {})
    bottomSheetHeader(BottomSheetHeaderState("Titre (Loading)", ActionKind.Loading), {}, {})
    bottomSheetHeader(BottomSheetHeaderState("Titre (Success)", ActionKind.Success), {}, {})
}
