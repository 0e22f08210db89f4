/*
 * Picks a Compose Color for each UI role from BrandColors and NeutralPalette, taking the dark or
 * light entry according to the flag. The first group of getters maps each role to one palette
 * entry per theme. The short functions at the end each hand off to one getter, so a palette change
 * reaches every role built on it. Several getters share palette entries, so one color shows up
 * under many names.
 */
package unnamed

import androidx.compose.ui.graphics.Color

object ThemeColorRoles {
    
    fun getSurfaceColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) BrandColors.darkBackground
        else BrandColors.lightBackground

    fun getOnSurfaceColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.onSurfaceDark
        else NeutralPalette.onSurfaceLight

    fun getBorderColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.borderDark
        else NeutralPalette.borderLight

    fun getAccentColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.accentDark
        else NeutralPalette.accentLight

    /**
     * In light mode this reuses NeutralPalette.borderLight, which getBorderColor and
     * getOverlayColor also return. fieldContainer reads this getter.
     */
    fun getSecondaryColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.secondaryDark
        else NeutralPalette.borderLight

    fun getDividerColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.dividerDark
        else NeutralPalette.dividerLight

    fun getHighlightColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) BrandColors.secondaryColor
        else BrandColors.primaryColor

    /**
     * getMutedTextColor returns exactly this pair. Its dark entry is also the color
     * getDividerColor uses for dark mode.
     */
    fun getIconColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.dividerDark
        else NeutralPalette.iconLight

    /**
     * In light mode the hint is the same onSurfaceLight that getOnSurfaceColor returns.
     */
    fun getHintColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.hintDark
        else NeutralPalette.onSurfaceLight

    fun getOverlayColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.overlayDark
        else NeutralPalette.borderLight

    /**
     * This is the same pair as getHighlightColor: secondaryColor for dark and primaryColor for
     * light.
     */
    fun getPrimaryTextColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) BrandColors.secondaryColor
        else BrandColors.primaryColor

    fun getMutedTextColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.dividerDark
        else NeutralPalette.iconLight

    /**
     * In light mode this reuses dividerLight, the value getDividerColor returns.
     */
    fun getLinkColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.linkDark
        else NeutralPalette.dividerLight

    fun getErrorColor(isDarkTheme: Boolean): Color =
        if (isDarkTheme) NeutralPalette.errorDark
        else NeutralPalette.errorLight

    // The roles the UI kit theme reads (ProvideAppThemeContent), each one of the colors above.
    fun background(isDark: Boolean) = getSurfaceColor(isDark)
    /**
     * textTertiary and iconSubtle both resolve through getHintColor. textPrimary and
     * checkboxSecondary give identical colors, because their getters pick the same BrandColors
     * entries.
     */
    fun textPrimary(isDark: Boolean) = getPrimaryTextColor(isDark)
    fun textSecondary(isDark: Boolean) = getMutedTextColor(isDark)
    fun textTertiary(isDark: Boolean) = getHintColor(isDark)
    fun icon(isDark: Boolean) = getIconColor(isDark)
    fun iconSubtle(isDark: Boolean) = getHintColor(isDark)
    fun mutedContainer(isDark: Boolean) = getOverlayColor(isDark)
    fun mutedContent(isDark: Boolean) = getOnSurfaceColor(isDark)
    fun segmentedContent(isDark: Boolean) = getOnSurfaceColor(isDark)
    fun segmentedBorder(isDark: Boolean) = getBorderColor(isDark)
    fun checkboxPrimary(isDark: Boolean) = getAccentColor(isDark)
    fun checkboxSecondary(isDark: Boolean) = getHighlightColor(isDark)
    fun checkboxUnchecked(isDark: Boolean) = getDividerColor(isDark)
    fun fieldContainer(isDark: Boolean) = getSecondaryColor(isDark)
}
