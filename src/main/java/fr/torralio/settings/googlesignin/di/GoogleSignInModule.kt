/*
 * Declares an empty Dagger module that contributes no bindings to its component.
 */
package fr.torralio.settings.googlesignin.di

import dagger.Module

@Module
class GoogleSignInModule
