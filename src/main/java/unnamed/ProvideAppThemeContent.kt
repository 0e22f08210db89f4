/*
 * Builds a complete UI kit theme for either dark or light mode and provides it, together with the
 * caller's content, through ProvideUiKitTheme. The single class is itself a composable function
 * type, so an instance can be handed anywhere a `@Composable () -> Unit` is expected, and invoking
 * it runs the whole build. Control moves in one pass: colors, text styles and shapes come first,
 * then one section per component, and finally one ProvideUiKitTheme call receives every built
 * value plus content. The two constructor fields are the only inputs, and isDark picks one value
 * from each light/dark pair. Several sections sit inside a startReplaceGroup/endReplaceGroup pair
 * with an optional trace span, and each pair must stay balanced and nested in the order shown.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import unnamed.UiKitOutlinedTextFieldTheme as TextFieldTheme
import unnamed.TopAppBarConfig as UiKitTopAppBarConfig
import unnamed.CenteredTopAppBarConfig as UiKitCenterAlignedTopAppBarConfig

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarix.courrierinternationallemag.R
import kotlin.jvm.internal.Lambda

/**
 * Holds the mode flag and the content to theme, both exposed as plain JVM fields. Because the
 * class implements the composable function type, the theme is applied by invoking the instance
 * inside a composition, not by calling a separately named method.
 */
class ProvideAppThemeContent(
    @JvmField val isDark: Boolean,
    @JvmField val content: @Composable () -> Unit,
) : (@Composable () -> Unit) {
    /**
     * Builds every theme object from isDark on each call, with no remember, so every value is
     * recreated each time this runs; it then hands them all to ProvideUiKitTheme, which takes
     * content as its last argument. Each light/dark choice is an inline if: with isDark = true,
     * backgroundColors.primary is BrandColors.darkBackground, and with false it is
     * BrandColors.lightBackground.
     */
    @Composable override fun invoke() {
        // The replace groups below are opened and closed on this composer. Every startReplaceGroup
        // must be matched by an endReplaceGroup before the method returns, or the composition's
        // group structure is left unbalanced.
        val composer = currentComposer
        val changed = 0
        // Nothing to recompose when the inputs did not change.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Opens the outer trace span for the whole theme build, but only while a trace is
            // recording. Its matching traceEventEnd is the last statement of this branch and runs
            // after ProvideUiKitTheme returns, so the span also covers composing content.
            if (isTraceInProgress()) {
                traceEventStart(
                    1112504860,
                    changed,
                    -1,
                    "com.evdarix.courrierinternationallemag.theme.ProvideAppTheme.<anonymous> (CriUiKitTheme.kt:114)",
                )
            }
            // Colors
            composer.startReplaceGroup(-445886217)
            // Trace span for the colors section. It is closed just before the outer colors group
            // ends, and the inner span for the bottom sheet header colors opens and closes inside
            // it.
            if (isTraceInProgress()) {
                traceEventStart(
                    -445886217,
                    0,
                    -1,
                    "com.evdarix.courrierinternationallemag.theme.uiKitColors (CriUiKitTheme.kt:48)",
                )
            }
            // The primary background comes from BrandColors. The modal and bottom sheet
            // backgrounds both take ThemeColorRoles.background, so those two always match each
            // other in either mode, even where the brand background differs.
            val backgroundColors =
                UiKitBackgroundColors(
                    primary = if (isDark) BrandColors.darkBackground else BrandColors.lightBackground,
                    modalPrimary = ThemeColorRoles.background(isDark),
                    bottomSheetPrimary = ThemeColorRoles.background(isDark),
                )
            // Uses the same ThemeColors.topAppBarColors(isDark) call as the primary, secondary and
            // center-aligned top app bar configs further down, so a change to that function
            // changes all four of them together.
            val topBarColors = TopAppBarColorsHolder(colors = ThemeColors.topAppBarColors(isDark))
            // The error color is the errorDark/errorLight pair from NeutralPalette. The same pair
            // is reused for the destructive chip color and for the text field error entries, so
            // all of them stay in step.
            val textColors =
                UiKitTextColors(
                    primary = ThemeColorRoles.textPrimary(isDark),
                    secondary = ThemeColorRoles.textSecondary(isDark),
                    tertiary = ThemeColorRoles.textTertiary(isDark),
                    error = if (isDark) NeutralPalette.errorDark else NeutralPalette.errorLight,
                )
            // primary and primarySubtle reuse the icon roles, so chip colors follow the icon
            // colors in both modes. destructive repeats the text error pair.
            val chipColors =
                ChipColorsHolder(
                    primary = ThemeColorRoles.icon(isDark),
                    primarySubtle = ThemeColorRoles.iconSubtle(isDark),
                    secondary = if (isDark) NeutralPalette.chipSecondaryDark else NeutralPalette.chipSecondaryLight,
                    destructive = if (isDark) NeutralPalette.errorDark else NeutralPalette.errorLight,
                )
            // In dark mode the divider is the contrast color at 10% alpha, so it blends with
            // whatever lies beneath it. In light mode it is outlineLight as defined, with no alpha
            // applied here.
            val bottomSheetColors =
                BottomSheetContainerColors(
                    backgroundColor = ThemeColorRoles.background(isDark),
                    dividerColor = if (isDark) NeutralPalette.contrast.copy(alpha = 0.1F) else NeutralPalette.outlineLight,
                )
            // Inner replace group nested inside the colors group opened above. Groups close in
            // reverse order of opening, so this one must be closed after headerTopAppBarColors and
            // before the outer group ends.
            composer.startReplaceGroup(-1103313741)
            if (isTraceInProgress()) {
                traceEventStart(
                    -1103313741,
                    0,
                    -1,
                    "com.evdarix.courrierinternationallemag.theme.bottomSheetHeaderTopAppBarColors (CriColors.kt:53)",
                )
            }
            // Positional arguments follow the Material 3 topAppBarColors order: container,
            // scrolled container, navigation icon, title and action icon colors. The navigation
            // and action icons both use the icon role, and the title uses primary text. The
            // scrolled container is passed as Color.Unspecified rather than as a theme role.
            val headerTopAppBarColors =
                TopAppBarDefaults.topAppBarColors(
                    ThemeColorRoles.background(isDark),
                    Color.Unspecified,
                    ThemeColorRoles.icon(isDark),
                    ThemeColorRoles.textPrimary(isDark),
                    ThemeColorRoles.icon(isDark),
                )
            // Closes the header colors trace span, paired with the start opened for this inner
            // group.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Closes the inner header group. The outer colors group stays open until themeColors
            // is built.
            composer.endReplaceGroup()
            // The header button uses the accent pair for its container, the onAccent pair for its
            // content and the disabled pairs for its disabled states. Its top app bar colors come
            // from the inner group just closed.
            val bottomSheetHeaderColors =
                BottomSheetHeaderColors(
                    topAppBarColors = headerTopAppBarColors,
                    buttonColors =
                        ButtonColors(
                            containerColor = if (isDark) NeutralPalette.accentDark else NeutralPalette.accentLight,
                            contentColor = if (isDark) NeutralPalette.onAccentDark else NeutralPalette.onAccentLight,
                            disabledContainerColor =
                                if (isDark) NeutralPalette.disabledContainerDark else NeutralPalette.disabledContainerLight,
                            disabledContentColor =
                                if (isDark) NeutralPalette.disabledContentDark else NeutralPalette.disabledContentLight,
                        ),
                )
            // Bundles the six color groups built above into one value. That value is the first
            // argument passed to ProvideUiKitTheme.
            val themeColors =
                ButtonThemeHolder(
                    background = backgroundColors,
                    topBar = topBarColors,
                    text = textColors,
                    chip = chipColors,
                    bottomSheet = bottomSheetColors,
                    bottomSheetHeader = bottomSheetHeaderColors,
                )
            // Ends the colors trace span before the colors group closes, which mirrors the
            // start-then-group order at the top of this section.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Closes the outer colors group. From here, no replace group is open until the text
            // button section starts.
            composer.endReplaceGroup()
            // Only the bottom sheet title style is set: 18 sp SemiBold with no font family, so its
            // family is left to whatever default the consuming text applies.
            val textStyles =
                TextStyleThemeHolder(
                    bottomSheet =
                        BottomSheetHeaderTypography(
                            titleTextStyle =
                                TextStyle(
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.SemiBold,
                                ),
                        ),
                )
            // Shapes
            val cornerRadius = Spacing.cornerRadius
            // The modal shape rounds all four corners by cornerRadius, while both bottom sheet
            // shapes round only the top. The four-value form takes topStart, topEnd, bottomEnd and
            // bottomStart in that order. With a cornerRadius of 16 dp, the container gets 16 dp
            // corners on top and square 0 dp corners at the bottom, the same result as the named
            // topStart/topEnd form.
            val shapes =
                UiKitShapes(
                    modalContainerShape = RoundedCornerShape(cornerRadius),
                    bottomSheetContainerShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                    bottomSheetContainerShapes = BottomSheetShapes(container = RoundedCornerShape(cornerRadius, cornerRadius, 0F.dp, 0F.dp)),
                )
            // The Spacing object itself is passed as the shape tokens argument, so consumers read
            // its values, such as cornerRadius and the paddings used here, directly from it.
            val shapeTokens = Spacing
            // Filled buttons
            val primaryButton =
                ButtonStyleHolder(
                    shape = RoundedCornerShape(4F.dp),
                    colors =
                        ButtonColors(
                            containerColor = if (isDark) NeutralPalette.primaryContainerDark else NeutralPalette.primaryContainerLight,
                            contentColor = if (isDark) NeutralPalette.onPrimaryContainerDark else NeutralPalette.onPrimaryContainerLight,
                            disabledContainerColor = ThemeColorRoles.mutedContainer(isDark),
                            disabledContentColor = ThemeColorRoles.mutedContent(isDark).copy(alpha = 0.42F),
                        ),
                    contentPadding =
                        PaddingValues(
                            horizontal = Spacing.buttonPaddingHorizontal,
                            vertical = Spacing.buttonPaddingVertical,
                        ),
                )
            // The primary button switches its container and content with isDark, but this style
            // uses accentLight and contrast in both modes; only its disabled colors change with
            // mode. All three filled buttons share 4 dp corners and the Spacing paddings, and all
            // use mutedContent at 42% alpha for disabled content.
            val secondaryButton =
                ButtonStyleHolder(
                    shape = RoundedCornerShape(4F.dp),
                    colors =
                        ButtonColors(
                            containerColor = NeutralPalette.accentLight,
                            contentColor = NeutralPalette.contrast,
                            disabledContainerColor = ThemeColorRoles.mutedContainer(isDark),
                            disabledContentColor = ThemeColorRoles.mutedContent(isDark).copy(alpha = 0.42F),
                        ),
                    contentPadding =
                        PaddingValues(
                            horizontal = Spacing.buttonPaddingHorizontal,
                            vertical = Spacing.buttonPaddingVertical,
                        ),
                )
            // The enabled colors are fixed Color literals, identical in both modes. Only the
            // disabled pair follows isDark.
            val highlightButton =
                ButtonStyleHolder(
                    shape = RoundedCornerShape(4F.dp),
                    colors =
                        ButtonColors(
                            containerColor = Color(4294958592L),
                            contentColor = Color(3758096384L),
                            disabledContainerColor = ThemeColorRoles.mutedContainer(isDark),
                            disabledContentColor = ThemeColorRoles.mutedContent(isDark).copy(alpha = 0.42F),
                        ),
                    contentPadding =
                        PaddingValues(
                            horizontal = Spacing.buttonPaddingHorizontal,
                            vertical = Spacing.buttonPaddingVertical,
                        ),
                )
            // The secondary style is stored under settings and the highlight style under
            // subscription, while the primary style keeps its own name.
            val buttonThemes =
                UiKitButtonTheme(
                    primary = primaryButton,
                    settings = secondaryButton,
                    subscription = highlightButton,
                )
            // Both variants are 17 sp on a 22 sp line. The system font variant sets no font family
            // and uses SemiBold. The app font variant loads the fira_sans_medium resource at
            // Medium weight and turns on includeFontPadding, which keeps the font's extra top and
            // bottom padding on Android.
            val buttonTypography =
                UiKitButtonTypography(
                    defaultSystemFont =
                        TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 22.sp,
                        ),
                    defaultAppFont =
                        TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.fira_sans_medium)),
                            lineHeight = 22.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = true),
                        ),
                )
            // Text button
            composer.startReplaceGroup(-1328433787)
            // Trace span for the text button section, closed just before its replace group ends.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1328433787,
                    0,
                    -1,
                    "com.evdarix.courrierinternationallemag.theme.components.buttons.text_button.uiKitTextButtonTheme (CriTextButtonTheme.kt:18)",
                )
            }
            // Takes the Material 3 default text button shape, unlike the filled and outlined
            // buttons, which each build a 4 dp rounded rectangle.
            val textButtonShape = ButtonDefaults.textShape
            // The container is transparent whether enabled or disabled, so only the content color
            // shows state: the accent pair when enabled and mutedContent at 42% alpha when
            // disabled.
            val textButtonColors =
                ButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = if (isDark) NeutralPalette.accentDark else NeutralPalette.accentLight,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = ThemeColorRoles.mutedContent(isDark).copy(alpha = 0.42F),
                )
            // Uses the same horizontal and vertical Spacing paddings as the filled buttons.
            val textButtonConfig =
                UiKitTextButtonConfig(
                    shape = textButtonShape,
                    colors = textButtonColors,
                    contentPadding =
                        PaddingValues(
                            horizontal = Spacing.buttonPaddingHorizontal,
                            vertical = Spacing.buttonPaddingVertical,
                        ),
                )
            // Wraps the single config. This holder is what ProvideUiKitTheme receives as the text
            // button theme.
            val textButtonTheme = TextButtonThemeHolder(textButtonConfig)
            // Ends the text button trace span opened at the start of this section.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Closes the text button group, so the outlined button section below runs outside any
            // replace group.
            composer.endReplaceGroup()
            // Only a dialog style is defined for text buttons: 14 sp Medium on an 18 sp line, with
            // no font family.
            val textButtonTypography =
                UiKitTextButtonTypography(
                    dialogSystemFont =
                        TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 18.sp,
                        ),
                )
            // Outlined buttons
            val outlinedButtonTheme =
                UiKitOutlinedButtonTheme(
                    primary =
                        UiKitOutlinedButtonConfig(
                            shape = RoundedCornerShape(4F.dp),
                            colors =
                                ButtonColors(
                                    containerColor = Color.Transparent,
                                    contentColor = ThemeColorRoles.mutedContent(isDark),
                                    disabledContainerColor = Color.Transparent,
                                    disabledContentColor = ThemeColorRoles.mutedContent(isDark).copy(alpha = 0.42F),
                                ),
                            border =
                                BorderStroke(
                                    1F.dp,
                                    if (isDark) NeutralPalette.onPrimaryContainerLight else NeutralPalette.onPrimaryContainerDark,
                                ),
                            disabledBorder =
                                BorderStroke(
                                    1F.dp,
                                    (if (isDark) NeutralPalette.onPrimaryContainerLight else NeutralPalette.onPrimaryContainerDark)
                                        .copy(alpha = 0.42F),
                                ),
                            contentPadding =
                                PaddingValues(
                                    horizontal = Spacing.buttonPaddingHorizontal,
                                    vertical = Spacing.buttonPaddingVertical,
                                ),
                        ),
                    secondary =
                        UiKitOutlinedButtonConfig(
                            shape = RoundedCornerShape(4F.dp),
                            colors =
                                ButtonColors(
                                    containerColor = Color.Transparent,
                                    contentColor = ThemeColorRoles.mutedContent(isDark),
                                    disabledContainerColor = Color.Transparent,
                                    disabledContentColor = ThemeColorRoles.mutedContent(isDark).copy(alpha = 0.42F),
                                ),
                            border =
                                BorderStroke(
                                    1F.dp,
                                    if (isDark) NeutralPalette.disabledContentLight else NeutralPalette.outlineLight,
                                ),
                            disabledBorder =
                                BorderStroke(
                                    1F.dp,
                                    (if (isDark) NeutralPalette.disabledContentLight else NeutralPalette.outlineLight)
                                        .copy(alpha = 0.42F),
                                ),
                            contentPadding =
                                PaddingValues(
                                    horizontal = Spacing.buttonPaddingHorizontal,
                                    vertical = Spacing.buttonPaddingVertical,
                                ),
                        ),
                )
            // Uses the same sizes, weights and font as buttonTypography, but as separately built
            // TextStyle objects, so editing one does not change the other.
            val outlinedButtonTypography =
                UiKitOutlinedButtonTypography(
                    defaultSystemFont =
                        TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 22.sp,
                        ),
                    defaultAppFont =
                        TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.fira_sans_medium)),
                            lineHeight = 22.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = true),
                        ),
                )
            // Extended floating action button
            composer.startReplaceGroup(1368629184)
            // Trace span for the extended FAB section, closed after extendedFabTheme is built.
            if (isTraceInProgress()) {
                traceEventStart(
                    1368629184,
                    0,
                    -1,
                    "com.evdarix.courrierinternationallemag.theme.components.buttons.extended_floating_action_button.uiKitExtendedFABTheme (CriExtendedFABTheme.kt:24)",
                )
            }
            // Shared changed flags for both elevation calls below. The library's $stable value is
            // shifted into the bit slot for its receiver, and the low bits 6 mark the first
            // argument as static. For example, a $stable of 1 gives 1 shl 12 or 6 = 4102.
            // All four elevations are 0 dp, so the primary and secondary FABs render flat in every
            // state. The 70 dp radius exceeds half the height of a typical FAB, which gives a pill
            // shape.
            val primaryFab =
                FabStyleHolder(
                    shape = RoundedCornerShape(70F.dp),
                    containerColor = if (isDark) NeutralPalette.primaryContainerDark else NeutralPalette.primaryContainerLight,
                    contentColor = if (isDark) NeutralPalette.onPrimaryContainerDark else NeutralPalette.onPrimaryContainerLight,
                    elevation =
                        FloatingActionButtonDefaults.elevation(
                            0F.dp,
                            0F.dp,
                            0F.dp,
                            0F.dp,
                        ),
                    contentPadding =
                        PaddingValues(
                            horizontal = Spacing.fabPadding,
                            vertical = Spacing.fabPadding,
                        ),
                )
            // The second FAB style uses the muted container and content roles with no alpha. The
            // disabled button colors elsewhere instead apply 42% alpha to mutedContent. This style
            // is stored as the disabled entry below.
            val secondaryFab =
                FabStyleHolder(
                    shape = RoundedCornerShape(70F.dp),
                    containerColor = ThemeColorRoles.mutedContainer(isDark),
                    contentColor = ThemeColorRoles.mutedContent(isDark),
                    elevation =
                        FloatingActionButtonDefaults.elevation(
                            0F.dp,
                            0F.dp,
                            0F.dp,
                            0F.dp,
                        ),
                    contentPadding =
                        PaddingValues(
                            horizontal = Spacing.fabPadding,
                            vertical = Spacing.fabPadding,
                        ),
                )
            // primaryFab becomes the primary style and secondaryFab the disabled style.
            val extendedFabTheme = UiKitExtendedFABTheme(primary = primaryFab, disabled = secondaryFab)
            // Ends the extended FAB trace span.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Closes the extended FAB group before the FAB typography is built.
            composer.endReplaceGroup()
            // 16 sp Medium on an 18 sp line, using the app font with font padding on. No system
            // font variant is built for the FAB.
            val extendedFabTypography =
                ExtendedFabTypography(
                    defaultAppFont =
                        TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.fira_sans_medium)),
                            lineHeight = 18.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = true),
                        ),
                )
            // Segmented button
            val segmentedButtonColors =
                SegmentedButtonColors(
                    activeContainerColor = if (isDark) NeutralPalette.segmentedActiveDark else NeutralPalette.contrast,
                    activeContentColor = ThemeColorRoles.segmentedContent(isDark),
                    activeBorderColor = ThemeColorRoles.segmentedBorder(isDark),
                    inactiveContainerColor = ThemeColorRoles.segmentedBorder(isDark),
                    inactiveContentColor = ThemeColorRoles.segmentedContent(isDark),
                    inactiveBorderColor = ThemeColorRoles.segmentedBorder(isDark),
                    disabledActiveContainerColor = ThemeColorRoles.segmentedBorder(isDark).copy(alpha = 0.38F),
                    disabledActiveContentColor = ThemeColorRoles.segmentedContent(isDark).copy(alpha = 0.38F),
                    disabledActiveBorderColor = ThemeColorRoles.segmentedBorder(isDark).copy(alpha = 0.38F),
                    disabledInactiveContainerColor = ThemeColorRoles.segmentedBorder(isDark).copy(alpha = 0.38F),
                    disabledInactiveContentColor = ThemeColorRoles.segmentedContent(isDark).copy(alpha = 0.38F),
                    disabledInactiveBorderColor = ThemeColorRoles.segmentedBorder(isDark).copy(alpha = 0.38F),
                )
            // RoundedCornerShape clamps each corner to half the shape's smaller side, so a 100 dp
            // radius makes the segment ends fully round; a 40 dp tall segment, for example, gets
            // 20 dp corners. In the colors above, the inactive container reuses the
            // segmentedBorder role, and every disabled entry is its enabled role at 38% alpha.
            val segmentedButtonTheme =
                UiKitSegmentedButtonTheme(
                    UiKitSegmentedButtonConfig(shape = RoundedCornerShape(100F.dp), colors = segmentedButtonColors),
                )
            // 13 sp Medium on a 16 sp line, using the app font with font padding on.
            val segmentedButtonTypography =
                SegmentedButtonTextStyleHolder(
                    defaultAppFont =
                        TextStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.fira_sans_medium)),
                            lineHeight = 16.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = true),
                        ),
                )
            // Checkboxes
            val primaryCheckboxColors =
                CheckboxColors(
                    checkedCheckmarkColor = if (isDark) NeutralPalette.checkmarkDark else NeutralPalette.contrast,
                    uncheckedCheckmarkColor = Color.Transparent,
                    checkedBoxColor = ThemeColorRoles.checkboxPrimary(isDark),
                    uncheckedBoxColor = Color.Transparent,
                    disabledCheckedBoxColor = ThemeColorRoles.checkboxPrimary(isDark).copy(alpha = 0.38F),
                    disabledUncheckedBoxColor = Color.Transparent,
                    disabledIndeterminateBoxColor = Color.Transparent,
                    checkedBorderColor = ThemeColorRoles.checkboxPrimary(isDark),
                    uncheckedBorderColor = ThemeColorRoles.checkboxUnchecked(isDark),
                    disabledBorderColor = ThemeColorRoles.checkboxPrimary(isDark).copy(alpha = 0.38F),
                    disabledUncheckedBorderColor = ThemeColorRoles.checkboxUnchecked(isDark).copy(alpha = 0.38F),
                    disabledIndeterminateBorderColor = ThemeColorRoles.checkboxUnchecked(isDark).copy(alpha = 0.38F),
                )
            // Differs from the primary checkbox colors only where primary uses checkboxPrimary:
            // the checked box, the checked border and their disabled forms use checkboxSecondary
            // instead. The checkmark, unchecked border and transparent entries are identical, and
            // the disabled entries again use 38% alpha.
            val secondaryCheckboxColors =
                CheckboxColors(
                    checkedCheckmarkColor = if (isDark) NeutralPalette.checkmarkDark else NeutralPalette.contrast,
                    uncheckedCheckmarkColor = Color.Transparent,
                    checkedBoxColor = ThemeColorRoles.checkboxSecondary(isDark),
                    uncheckedBoxColor = Color.Transparent,
                    disabledCheckedBoxColor = ThemeColorRoles.checkboxSecondary(isDark).copy(alpha = 0.38F),
                    disabledUncheckedBoxColor = Color.Transparent,
                    disabledIndeterminateBoxColor = Color.Transparent,
                    checkedBorderColor = ThemeColorRoles.checkboxSecondary(isDark),
                    uncheckedBorderColor = ThemeColorRoles.checkboxUnchecked(isDark),
                    disabledBorderColor = ThemeColorRoles.checkboxSecondary(isDark).copy(alpha = 0.38F),
                    disabledUncheckedBorderColor = ThemeColorRoles.checkboxUnchecked(isDark).copy(alpha = 0.38F),
                    disabledIndeterminateBorderColor = ThemeColorRoles.checkboxUnchecked(isDark).copy(alpha = 0.38F),
                )
            // No checkbox typography is built, so ProvideUiKitTheme receives only this colors
            // theme for checkboxes.
            val checkboxTheme =
                UiKitCheckboxTheme(
                    primary = CheckboxColorsHolder(colors = primaryCheckboxColors),
                    secondary = CheckboxColorsHolder(colors = secondaryCheckboxColors),
                )
            // Outlined text field
            composer.startReplaceGroup(1155283646)
            // Trace span for the outlined text field section, closed after textFieldTheme is
            // built.
            if (isTraceInProgress()) {
                traceEventStart(
                    1155283646,
                    0,
                    -1,
                    "com.evdarix.courrierinternationallemag.theme.components.text_fields.outlined_text_field.uiKitOutlinedTextFieldTheme (CriOutlinedTextFieldTheme.kt:29)",
                )
            }
            // 3 dp corners, one dp less than the 4 dp used by the filled and outlined buttons.
            val textFieldShape = RoundedCornerShape(3F.dp)
            // Positional arguments in the library's order; the selection colors (null) are left to the default.
            val textFieldColors =
                TextFieldDefaults.colors(
                    ThemeColorRoles.textPrimary(isDark),
                    ThemeColorRoles.textSecondary(isDark),
                    ThemeColorRoles.textSecondary(isDark).copy(alpha = 0.5F),
                    ThemeColorRoles.textPrimary(isDark),
                    ThemeColorRoles.fieldContainer(isDark),
                    ThemeColorRoles.fieldContainer(isDark),
                    if (isDark) NeutralPalette.disabledFieldDark else NeutralPalette.disabledFieldLight,
                    ThemeColorRoles.fieldContainer(isDark),
                    Color(if (isDark) 4278879487L else 4278221567L),
                    if (isDark) NeutralPalette.errorDark else NeutralPalette.errorLight,
                    null,
                    if (isDark) NeutralPalette.focusedIndicatorDark else NeutralPalette.accentLight,
                    if (isDark) NeutralPalette.disabledContentLight else NeutralPalette.focusedIndicatorLight,
                    if (isDark) NeutralPalette.disabledContainerDark else NeutralPalette.outlineLight,
                    if (isDark) NeutralPalette.errorDark else NeutralPalette.errorLight,
                    ThemeColorRoles.icon(isDark),
                    ThemeColorRoles.iconSubtle(isDark),
                    ThemeColorRoles.iconSubtle(isDark).copy(alpha = 0.5F),
                    ThemeColorRoles.icon(isDark),
                    ThemeColorRoles.icon(isDark),
                    ThemeColorRoles.iconSubtle(isDark),
                    ThemeColorRoles.iconSubtle(isDark).copy(alpha = 0.5F),
                    ThemeColorRoles.icon(isDark),
                    ThemeColorRoles.textPrimary(isDark),
                    ThemeColorRoles.textSecondary(isDark),
                    ThemeColorRoles.textSecondary(isDark).copy(alpha = 0.5F),
                    ThemeColorRoles.textPrimary(isDark),
                    ThemeColorRoles.textSecondary(isDark),
                    ThemeColorRoles.textSecondary(isDark),
                    ThemeColorRoles.textSecondary(isDark).copy(alpha = 0.5F),
                    ThemeColorRoles.textSecondary(isDark),
                    ThemeColorRoles.textTertiary(isDark),
                    ThemeColorRoles.textTertiary(isDark),
                    ThemeColorRoles.textTertiary(isDark).copy(alpha = 0.5F),
                    if (isDark) NeutralPalette.errorDark else NeutralPalette.errorLight,
                    ThemeColorRoles.textPrimary(isDark),
                    ThemeColorRoles.textSecondary(isDark),
                    ThemeColorRoles.textSecondary(isDark).copy(alpha = 0.5F),
                    ThemeColorRoles.textPrimary(isDark),
                    ThemeColorRoles.textPrimary(isDark),
                    ThemeColorRoles.textSecondary(isDark),
                    ThemeColorRoles.textSecondary(isDark).copy(alpha = 0.5F),
                    ThemeColorRoles.textPrimary(isDark),
                )
            // Only a primary config is set. It pairs the 3 dp shape with the positional colors
            // above, which mostly reuse the text, icon and field container roles, and whose
            // alpha-reduced entries use 50% rather than the 38% or 42% used by other components.
            val textFieldTheme =
                TextFieldTheme(
                    primary =
                        UiKitOutlinedTextFieldConfig(
                            shape = textFieldShape,
                            colors = textFieldColors,
                        ),
                )
            // Ends the text field trace span.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Closes the text field group, so the dialog section runs outside any replace group.
            composer.endReplaceGroup()
            // Input text is 14 sp Normal on a 22 sp line, and supporting text is 12 sp Normal on
            // an 18 sp line. Neither sets a font family.
            val textFieldTypography =
                UiKitOutlinedTextFieldTypography(
                    defaultSystemFont =
                        TextFieldTypographies(
                            textStyle =
                                TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 22.sp,
                                ),
                            supportingTextStyle =
                                TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 18.sp,
                                ),
                        ),
                )
            // Dialog
            val dialogTheme =
                UiKitAlertDialogTheme(
                    UiKitAlertDialogConfig(
                        RoundedCornerShape(cornerRadius),
                        Color(if (isDark) 4281084974L else 4294638330L),
                        ThemeColorRoles.icon(isDark),
                        Color(if (isDark) 3741319167L else 4280954940L),
                        Color(if (isDark) 3003121663L else 4285429639L),
                    ),
                )
            // Takes two positional styles: 20 sp Medium, then 16 sp Normal, both on a 24 sp line.
            // Which one is used where follows the constructor's parameter order.
            val dialogTypography =
                UiKitAlertDialogTypographies(
                        TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.sp,
                        ),
                        TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 24.sp,
                        ),
                )
            // Built with no arguments, so every field of this theme takes its declared default.
            val defaultComponentTheme = DefaultComponentTheme()
            // Top app bar
            composer.startReplaceGroup(14264134)
            // Trace span for the standard top app bar section, closed after topAppBarTheme is
            // built.
            if (isTraceInProgress()) {
                traceEventStart(
                    14264134,
                    0,
                    -1,
                    "com.evdarix.courrierinternationallemag.theme.components.top_appbar.uiKitTopAppBarTheme (CriTopAppBarTheme.kt:22)",
                )
            }
            // The second positional argument is 4 dp for this config and for every other top app
            // bar config here.
            val primaryTopAppBar = UiKitTopAppBarConfig(ThemeColors.topAppBarColors(isDark), 4F.dp)
            // Identical to the primary config, so both top app bar variants render alike until one
            // of them is changed.
            val secondaryTopAppBar = UiKitTopAppBarConfig(ThemeColors.topAppBarColors(isDark), 4F.dp)
            // Positional order decides which config is primary and which is secondary; since both
            // are equal, swapping them would currently change nothing.
            val topAppBarTheme = UiKitTopAppBarTheme(primaryTopAppBar, secondaryTopAppBar)
            // Ends the top app bar trace span.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Closes the top app bar group before its typography is built.
            composer.endReplaceGroup()
            // The first style is 20 sp on a 24 sp line, with no weight or family set. The second
            // uses the app font at 17 sp Medium on a 22 sp line, with font padding on.
            val topAppBarTypography =
                UiKitTopAppBarTypography(
                    TextStyle(
                        fontSize = 20.sp,
                        lineHeight = 24.sp,
                    ),
                    TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.fira_sans_medium)),
                        lineHeight = 22.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = true),
                    ),
                )
            // Separate replace group for the center-aligned top app bar. It opens only after the
            // previous top app bar group has closed, so the two groups are siblings, not nested.
            composer.startReplaceGroup(110672336)
            // Trace span for the center-aligned section, closed just before its group ends.
            if (isTraceInProgress()) {
                traceEventStart(
                    110672336,
                    0,
                    -1,
                    "com.evdarix.courrierinternationallemag.theme.components.top_appbar.uiKitCenterAlignedTopAppBarTheme (CriTopAppBarTheme.kt:50)",
                )
            }
            // One config, with the same top app bar colors and 4 dp value as the other top app
            // bars.
            val centerAlignedTopAppBarTheme =
                UiKitCenterAlignedTopAppBarTheme(
                    UiKitCenterAlignedTopAppBarConfig(ThemeColors.topAppBarColors(isDark), 4F.dp),
                )
            // Ends the center-aligned trace span.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Closes the last replace group. No group is open when ProvideUiKitTheme is called.
            composer.endReplaceGroup()
            // Passes 25 arguments positionally, so their order must match ProvideUiKitTheme's
            // parameters exactly; swapping two values of the same type would still compile but
            // hand a theme to the wrong slot. The center-aligned typography is created inline with
            // its defaults, and content comes last.
            ProvideUiKitTheme(
                themeColors,
                textStyles,
                shapes,
                shapeTokens,
                buttonThemes,
                buttonTypography,
                textButtonTheme,
                textButtonTypography,
                outlinedButtonTheme,
                outlinedButtonTypography,
                extendedFabTheme,
                extendedFabTypography,
                segmentedButtonTheme,
                segmentedButtonTypography,
                checkboxTheme,
                textFieldTheme,
                textFieldTypography,
                dialogTheme,
                dialogTypography,
                defaultComponentTheme,
                topAppBarTheme,
                topAppBarTypography,
                centerAlignedTopAppBarTheme,
                UiKitCenterAlignedTopAppBarTypography(),
                content,
            )
            // Closes the outer trace span opened at the start of this branch. It runs after
            // ProvideUiKitTheme returns, so content composition falls inside the span.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
