package com.evdarix.courrierinternationallemag.features.moncourrier

/**
 * The two screen states: the connection wall for unregistered users, or the content.
 */
sealed class MonCourrierViewState(){
    data object ConnectionWall: MonCourrierViewState()
    data object Content: MonCourrierViewState()
}
