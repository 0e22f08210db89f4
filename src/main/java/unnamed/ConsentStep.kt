/*
 * A closed set of singleton consent steps, each a ConsentAction, so a when over ConsentStep can be
 * exhaustive without an else branch.
 */
package unnamed

internal sealed class ConsentStep : ConsentAction() {
    object Accept : ConsentStep()
    object Refuse : ConsentStep()

    object Manage : ConsentStep()
    object Dismiss : ConsentStep()
    object Customize : ConsentStep()
    object Reset : ConsentStep()
    object Skip : ConsentStep()
    object Confirm : ConsentStep()
    object Close : ConsentStep()
}
