/*
 * The interface has one read-only property, and each implementer decides how the component is
 * built and kept.
 */
package unnamed

/**
 * Implemented by the Application that builds the version checker component, so its screens can reach it.
 */
interface VersionCheckerComponentProvider {
    val versionCheckerComponent: VersionCheckerComponentImpl
}
