/*
 * FentenoFragment casts its application context to this interface to reach the component.
 */
package unnamed

/**
 * Implemented by the Application that builds the Fenteno paywall component, so its screens can reach it.
 */
interface FentenoComponentProvider {
    val fentenoComponent: FentenoComponentImpl
}
