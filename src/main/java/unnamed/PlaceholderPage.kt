/*
 * Declares an empty page type that adds nothing to AbstractStub.
 */
package unnamed

class PlaceholderPage : AbstractStub() {

}
