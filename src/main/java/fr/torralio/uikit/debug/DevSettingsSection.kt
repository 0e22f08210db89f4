/*
 * Lists the debug app's screens; each constant's name is also its navigation route in the
 * scaffold, so renaming one changes its route.
 */
package fr.torralio.uikit.debug

/**
 * Écrans de l’app debug.
 */
enum class DevSettingsSection(
    val title: String,
    val isRootNavigation: Boolean,
) {
    /**
     * Only this entry is a root and it is the start destination.
     */
    DevSettings("Développement", isRootNavigation = true),
    Environment("Environnement", isRootNavigation = false),
    Deeplink("Deeplink", isRootNavigation = false),
    ABTestingId("ABTestingId", isRootNavigation = false),
    FeatureFlags("Feature flags", isRootNavigation = false),
    DesignSystem("Design System", isRootNavigation = false),
    ;

    companion object
}
