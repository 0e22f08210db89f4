/*
 * Declares the composition locals from which the kit's composables read their styles. Being
 * static, a changed value recomposes everything below the provider, not just the composables that
 * read it.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// The UI kit locals that ProvideUiKitTheme fills; like the others, each throws when read unprovided.

val LocalUiKitExtendedFabTheme: ProvidableCompositionLocal<UiKitExtendedFABTheme> =
    staticCompositionLocalOf { error("No LocalUiKitExtendedFABTheme provided") }

val LocalSegmentedButtonTheme: ProvidableCompositionLocal<UiKitSegmentedButtonTheme> =
    staticCompositionLocalOf { error("No LocalUiKitSegmentedButtonTheme provided") }

val LocalSegmentedButtonTypography: ProvidableCompositionLocal<SegmentedButtonTextStyleHolder> =
    staticCompositionLocalOf { error("No LocalUiKitSegmentedButtonTypography provided") }

val LocalUiKitCheckboxTheme: ProvidableCompositionLocal<UiKitCheckboxTheme> =
    staticCompositionLocalOf { error("No LocalUiKitCheckboxTheme provided") }

/**
 * Unlike the others, this name starts with a lowercase letter, and imports must use that spelling.
 */
val localUiKitAlertDialogTypography: ProvidableCompositionLocal<UiKitAlertDialogTypographies> =
    staticCompositionLocalOf { error("No LocalUiKitAlertDialogTypography provided") }

val LocalTextStyles: ProvidableCompositionLocal<DefaultComponentTheme> =
    staticCompositionLocalOf { error("No LocalUiKitIncitementLayoutTypography provided") }
