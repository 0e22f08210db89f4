/*
 * An AbstractStub subclass that adds nothing of its own.
 */
package unnamed

class DefaultSettings : AbstractStub() {

}
