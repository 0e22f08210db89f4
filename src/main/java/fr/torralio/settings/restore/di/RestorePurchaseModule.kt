/*
 * Declares a Dagger module with no bindings for the restore-purchase area.
 */
package fr.torralio.settings.restore.di

import dagger.Module

@Module
class RestorePurchaseModule
