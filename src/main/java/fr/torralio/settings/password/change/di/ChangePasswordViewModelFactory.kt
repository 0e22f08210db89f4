/*
 * Adapts ChangePasswordViewModelCreator to ViewModelProvider.Factory, and create does not consult
 * modelClass and returns the result under an unchecked cast.
 */
package fr.torralio.settings.password.change.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ChangePasswordViewModelFactory(private val creator: ChangePasswordViewModelCreator) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator.invoke() as T
    }
}
