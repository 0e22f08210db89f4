/*
 * Implementers supply only lmdCmpComponent; cmpComponent forwards to it by default.
 */
package unnamed

/**
 * Implemented by the Application that builds the consent (CMP) component, so its screens can reach it.
 */
interface CmpComponentProvider {
    val lmdCmpComponent: CmpComponentImpl

    /** The same component, under the name the consent dialog reads. */
    val cmpComponent: CmpComponentImpl get() = lmdCmpComponent
}
