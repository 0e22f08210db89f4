/*
 * Backend error objects, created once on first access of the object.
 */
package unnamed

// Backend errors
object LmdErrors {
    val backendErrorSpecs = DefaultErrorDomain()
    val backendErrorCodes = NoOpStub("LMDBackendErrorDomain")
}
