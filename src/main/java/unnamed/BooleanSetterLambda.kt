/*
 * Function object that stores each Boolean it receives into the owner's isFirstLaunch.
 */
package unnamed

class BooleanSetterLambda(val owner: AuthenticationFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        owner.isFirstLaunch = p1
    }
}
