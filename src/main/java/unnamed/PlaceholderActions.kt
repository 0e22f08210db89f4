package unnamed

import kotlin.Unit as PlaceholderValue

class PlaceholderActions {

    // Each of these only touches the shared placeholder instance.
    fun firstPlaceholder() {
        PlaceholderValue
    }

    fun secondPlaceholder() {
        PlaceholderValue
    }

    fun thirdPlaceholder() {
        PlaceholderValue
    }

    fun fourthPlaceholder() {
        PlaceholderValue
    }

}
