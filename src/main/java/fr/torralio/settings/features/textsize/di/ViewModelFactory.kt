/*
 * Adapts a ViewModelCreator to ViewModelProvider.Factory.
 */
package fr.torralio.settings.features.textsize.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val creator: ViewModelCreator) :
    ViewModelProvider.Factory {
    /**
     * Whatever class is requested, creator() builds the same view model, which is then cast to T
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
