/*
 * Declares a Dagger module that contributes no bindings of its own.
 */
package fr.torralio.settings.password.change.di

import dagger.Module

@Module
class ChangePasswordModule
