/*
 * Lists the load states as a sealed hierarchy; every state except Custom is a singleton object.
 */
package unnamed

sealed class LoadState {
    data object Displayed: LoadState()

    class Custom(value: Int): LoadState()

    data object Finished: LoadState()

    data object Inactive: LoadState()

    data object Loading: LoadState()

    data object Idle : LoadState()

}
