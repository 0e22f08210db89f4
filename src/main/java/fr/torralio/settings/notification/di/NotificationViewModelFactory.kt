/*
 * Adapts NotificationViewModelCreator to ViewModelProvider.Factory, and create ignores modelClass
 * and returns the creator's view model under an unchecked cast.
 */
package fr.torralio.settings.notification.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class NotificationViewModelFactory(private val creator: NotificationViewModelCreator) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator.invoke() as T
    }
}
