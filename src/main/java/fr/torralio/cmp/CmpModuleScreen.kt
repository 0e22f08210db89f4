/*
 * Consent screens, each paired with a lowercase raw string identifier.
 */
package fr.torralio.cmp

enum class CmpModuleScreen(val rawValue: String) {
    STANDARD("standard"),
    PARAMETERS("parameters"),
    PARTNERS("partners");
}
