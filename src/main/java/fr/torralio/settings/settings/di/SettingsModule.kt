/*
 * Empty Dagger module; it declares no bindings.
 */
package fr.torralio.settings.settings.di

import dagger.Module

@Module
class SettingsModule
